/*
 * Shows a bracket page in a dialog. When the dialog gets a MarchMadness argument, it downloads a
 * zip archive from that object's URL on a background thread, unpacks it into the app cache
 * directory, and loads the archive's marchmadness.html into the WebView from disk. If the download
 * or unpacking fails, or the archive has no such entry, the WebView shows the network-problem text
 * from the application's stored terms instead. MyWebViewClient reacts to page loads and errors and
 * turns a special callback URL into a RealMoneyDialog. ChromeClient grants web permissions only to
 * local file pages.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.MarchMadness;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MarchMadnessDialog extends DialogFragment {

    View view;
    private Context context;
    private Bundle bundle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set from the "marchMadness" parcelable argument; when it is null the dialog dismisses itself
     * instead of loading anything.
     */
    private MarchMadness marchMadness;
    private static String BASE_FOLDER;
    private SortedData sortedData;

    /**
     * Taken from the SortedData stored under "mainObject" and passed on to RealMoneyDialog; the
     * network-problem text is read separately from the application's "appTerms" entry.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Current entry of the archive being unpacked; only the background task reads or writes it.
     */
    private ZipEntry zipEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.march_madness_dialog, container);
        ButterKnife.bind(this,view);
        context = view.getContext();
        bundle= getArguments();
        if (MyApplication.getInstance().get("mainObject")!=null){
            sortedData= (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData!=null){
                appTerms=sortedData.getAppTerms();
            }
        }
        if (bundle != null) {
            marchMadness = bundle.getParcelable("marchMadness");
        }
        // Without a MarchMadness there is no URL to fetch, so the dialog closes right after its
        // view is built.
        if (marchMadness != null){
            prepareWebView();
        }else {
            dismiss();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.WideDialog);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog!=null){
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    private void prepareWebView() {

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new ChromeClient());
        // Cache limit of 1024 * 1024 * 5 = 5,242,880 bytes, stored in the app cache directory set
        // on the next line.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        webView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads the zipped page, unpacks it into the cache directory and returns the path of its html file
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the download starts; onPageFinished hides the bar
                // again once a page has loaded.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // An empty string stands for failure, and onPostExecute chooses between the error
                // text and the page on exactly that.
                String indexPath = "";
                HttpURLConnection conn = null;
                ZipInputStream zis = null;

                try {
                    String url = "";
                    if (marchMadness != null && marchMadness.getMarchUrl() != null) {
                        url = marchMadness.getMarchUrl();
                    }
                    // The zip date is added as a query string, so each date value gives a distinct
                    // request URL.
                    URL obj = new URL(url + "?=" + marchMadness.getZipDate() );
                    conn = (HttpURLConnection) obj.openConnection();

                    // 10 s read and 15 s connect timeouts; when either expires, the exception
                    // reaches the catch below and the result becomes empty.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");

                    conn.setDoInput(true);
                    conn.connect();

                    zis = new ZipInputStream(conn.getInputStream());
                    zipEntry = zis.getNextEntry();

                    while (zipEntry != null) {

                        int BUFFER = 2048;
                        String zipFile = context.getCacheDir() + File.separator + zipEntry.getName();
                        // Entries whose resolved path lands outside the cache directory, such as
                        // names containing "../", are skipped without writing anything.
                        if (!isInsideFolder(context.getCacheDir(), new File(zipFile))) {
                            zis.closeEntry();
                            zipEntry = zis.getNextEntry();
                            continue;
                        }
                        File outFile = new File(zipFile);
                        if (zipEntry.isDirectory()) {
                            outFile.mkdirs();
                            zis.closeEntry();
                            zipEntry = zis.getNextEntry();
                            continue;
                        }
                        // Parent folders are created here because an archive may list a file
                        // without, or before, its directory entry.
                        outFile.getParentFile().mkdirs();
                        // Only an entry named exactly marchmadness.html at the archive's top level
                        // becomes the page to load; a copy inside a subfolder does not match.
                        if (zipEntry.getName().equals("marchmadness.html")) {
                            indexPath = zipFile;
                        }
                        // FileOutputStream truncates, so a file left by an earlier download is
                        // overwritten.
                        FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                        BufferedOutputStream out = new BufferedOutputStream(fileOutputStream, BUFFER);
                        try {
                            byte data[] = new byte[BUFFER];
                            int count;

                            // read returns -1 at the end of the current entry, not of the whole
                            // archive, so this loop copies exactly one file.
                            while ((count = zis.read(data, 0, BUFFER)) != -1) {
                                out.write(data, 0, count);
                            }
                            out.flush();
                        } finally {
                            out.close();
                        }
                        zis.closeEntry();
                        zipEntry = zis.getNextEntry();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, even one after marchmadness.html was written, clears the path,
                    // so a partly unpacked archive is never shown.
                    indexPath = "";
                } finally {
                    // Closing the stream and disconnecting run on every exit, whether unpacking
                    // succeeded or threw.
                    if (zis != null) {
                        try {
                            zis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return indexPath;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the UI thread with the path returned by doInBackground.
                if (s.isEmpty()) {
                    webView.loadData("<html>" + ((LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms")).get("networkProblem") + "</html>", "text/html; charset=utf-8", "UTF-8");
                } else {
                    webView.loadUrl("file://" + s);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and appends the separator
     * so a sibling such as cache2 does not pass as inside cache. Example: with the cache at
     * /data/app/cache, the entry "../x" resolves to /data/app/x, which lacks the prefix
     * /data/app/cache/, so this returns false and the entry is skipped.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // A page that navigates to "realbettingcallback:" closes this dialog and opens
            // RealMoneyDialog with the stored UserAddServ and the terms read in onCreateView.
            if (url.equals("realbettingcallback:")) {

                dismiss();
                new RealMoneyDialog(null, MarchMadnessDialog.this, (UserAddServ) MyApplication.getInstance().get("userAddServ"), appTerms).showDialog();
            }else if ((url.contains("http") || url.contains("www")) && !url.equals(view.getUrl())){
                webView.loadUrl(url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            boolean connected = SbUtil.isNetworkConnected(view.getContext());
            if (!connected) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            boolean connected = SbUtil.isNetworkConnected(view.getContext());
            if (!connected) {
                hideErrorPage(view);
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Shows the same message as the failure branch of onPostExecute, wrapped in a bare html
         * element.
         */
        private void hideErrorPage(WebView webView) {
            webView.loadData("<html>" + ((LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms")).get("networkProblem") + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {

            // The default returns false, so no new window is created even when a script asks for
            // one.
            return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {

            final PermissionRequest request2 = request;
            // The decision is moved to the UI thread; getActivity() is used directly, so the
            // fragment must still be attached when a page asks.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the unpacked bracket page, a local file, gets what it asks for; pages
                    // it links to are refused.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if ("file".equals(request2.getOrigin().getScheme())) {
                            request2.grant(request2.getResources());
                        } else {
                            request2.deny();
                        }
                    }
                }
            });
        }
    }
}
