/*
 * Shows a dialog with a web view that loads a sponsor page, plus a footer row of tappable cells.
 * onCreateView reads a user object and a link from the fragment arguments. It sets up the web view
 * and footer only when the user object is present, so without it nothing is loaded. The footer
 * holds an exit cell first, then one cell per footer button in every button group whose sponsor id
 * matches the header's sponsor id; tapping a cell loads its URL into the same web view. Two inner
 * clients hide the progress bar, replace the page with a short message when offline, and grant
 * permission requests from origins that match the main link or any footer button URL.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

public class WebViewSponsorDialog extends DialogFragment {

    private View view;
    private Bundle bundle;
    /**
     * Starts empty but is overwritten by the "main_link" argument whenever arguments exist, and
     * getString gives null if that key is absent.
     */
    private String mainLink = "";
    private Context context;
    private UserAddServ userAddServ;
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout bottomFooter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.webview_sponsor_dialog, container);

        ButterKnife.bind(this, view);

        context = view.getContext();
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webview);
        bottomFooter = view.findViewById(R.id.footer_buttons);

        bundle = getArguments();

        if (bundle != null) {

            userAddServ = bundle.getParcelable("userObject");
            mainLink = bundle.getString("main_link");

        }

        // Both setup steps read fields of this object, so neither runs without it and the layout
        // stays blank.
        if (userAddServ != null) {

            setupWebView();
            setupButtons();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created after it, so it has to run here in onCreate,
        // before the fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {

            // Runs in onStart because the dialog and its window already exist by then, unlike in
            // onCreate.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);

        }
    }

    /**
     * Fills the footer in a fixed order: the exit cell first, then the sponsor cells in group
     * order and, inside each group, in button order.
     */
    private void setupButtons() {

        ///the default exit button
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        linearLayoutParams.weight = 1;

        LinearLayout newLayout = new LinearLayout(context);
        newLayout.setOrientation(LinearLayout.VERTICAL);
        newLayout.setGravity(Gravity.CENTER);

        newLayout.setLayoutParams(linearLayoutParams);

        ImageView iconImage = new ImageView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // getDimension already returns pixels for the current density, and the cast drops the
        // fraction; at density 2.0, a 45dp value gives 90.
        layoutParams.width = (int) context.getResources().getDimension(R.dimen._45dp);
        layoutParams.height = (int) context.getResources().getDimension(R.dimen._45dp);
        iconImage.setLayoutParams(layoutParams);

        /////get image from drawable folder
        RequestBuilder<Drawable> dRequest = Glide.with(context).load(getResources().getIdentifier("exit_x100", "drawable", context.getPackageName())).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        dRequest.into(iconImage);

        newLayout.addView(iconImage);

        TextView textButton = new TextView(context);

        // Takes the label from the "appTerms" map stored in the application under key "exit_btn",
        // falling back to "Exit" when the map or the key is missing.
        textButton.setText(MyApplication.getInstance().get("appTerms") != null && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("exit_btn") != null ? (CharSequence) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("exit_btn") : "Exit");
        textButton.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
        textButton.setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX is needed because the size from getDimension is already scaled; a scaled
        // unit here would scale it a second time.
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._15sp));
        newLayout.addView(textButton);

        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bottomFooter.addView(newLayout);

        if (userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size() > 0) {

            for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size(); i++) {

                // Only groups tied to the header's own sponsor get cells; other groups are
                // skipped.
                if (userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getSponsorId())) {

                    for (int j = 0; j < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().size(); j++) {

                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);


                        LinearLayout layoutButton = new LinearLayout(context);
                        layoutButton.setOrientation(LinearLayout.VERTICAL);
                        layoutButton.setGravity(Gravity.CENTER);

                        layoutButton.setLayoutParams(buttonParams);

                        ImageView logo = new ImageView(context);

                        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        logoParams.gravity = Gravity.CENTER;
                        logoParams.width = (int) context.getResources().getDimension(R.dimen._45dp);
                        logoParams.height = (int) context.getResources().getDimension(R.dimen._45dp);
                        logo.setLayoutParams(logoParams);

                        // The timestamp is appended to the URL and also used as the cache
                        // signature, so a new timestamp forces a fresh download while an unchanged
                        // one reuses the cache. An icon URL ending "a.png" with timestamp "7"
                        // loads "a.png?=7".
                        RequestBuilder<Drawable> dRequest3 = Glide.with(context).load(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl() + "?=" + userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrlTimeStamp()).signature(new ObjectKey(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrlTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        dRequest3.into(logo);

                        // Tints every sponsor icon gray, whatever colors the downloaded image has.
                        logo.setColorFilter(ContextCompat.getColor(context, R.color.main_gray_color));

                        layoutButton.addView(logo);

                        TextView buttonText = new TextView(context);

                        buttonText.setText(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getName());
                        buttonText.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        buttonText.setGravity(Gravity.CENTER);
                        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._15sp));
                        layoutButton.addView(buttonText);

                        // tag holds "<buttons group index>-<footer button index>"
                        layoutButton.setTag(i + "-" + j);

                        layoutButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The indices come back from the tag because i and j change as the
                                // loops run, so an anonymous listener cannot capture them. A tag
                                // of "1-3" yields group 1, button 3.
                                String[] items = ((String) v.getTag()).split("-");
                                webView.loadUrl(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(Integer.parseInt(items[0])).getFooterButtons().get(Integer.parseInt(items[1])).getButtonUrl());
                            }
                        });

                        bottomFooter.addView(layoutButton);
                    }
                }
            }
        }
    }

    /**
     * The clients are attached before loadUrl so that the first page's callbacks already reach
     * them; the progress bar stays visible until onPageFinished.
     */
    private void setupWebView() {

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new ChromeClient());

        // The two settings together lay the page out at its own viewport width and then zoom out
        // so it fits the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        progressBar.setVisibility(View.VISIBLE);

        // Lets scripts call window.open without a user tap; onCreateWindow defers to the default,
        // which opens no new window.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(mainLink);
    }

    /**
     * Returns true for the main link's origin, or for any footer button URL in any group, even
     * groups that got no cell. A null origin gives false.
     */
    private boolean isSponsorOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        if (hasSameOrigin(origin, mainLink)) {
            return true;
        }
        if (userAddServ != null) {
            for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size(); i++) {
                for (int j = 0; j < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().size(); j++) {
                    if (hasSameOrigin(origin, userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares only scheme and host, case-insensitively; port and path are ignored. Scheme "HTTPS"
     * and host "a.B" match "https" and "a.b". A null or empty url, or an origin without scheme or
     * host, gives false.
     */
    private static boolean hasSameOrigin(Uri origin, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(uri.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(uri.getHost());
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires for every finished page, including those loaded by footer buttons and the
            // offline message.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * This older overload only reports main page failures; the one below is used on newer API
         * levels. Both swap in the message only when offline, so online errors keep the web view's
         * own error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (!SbUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // This overload is also called for failed subresources, so one failed image while
            // offline replaces the whole page.
            if (!SbUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load, so a page with a certificate error is not
            // shown.
            super.onReceivedSslError(view, handler, error);
        }

        private void hideErrorPage(WebView view) {
            // Loads the inline HTML in place of the current page.
            view.loadData("<html>No Internet Connection</html>", "text/html; charset=utf-8", "UTF-8");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false keeps every link inside this web view instead of handing it to
            // another app.
            return false;
        }
    }

    private class ChromeClient extends WebChromeClient {

        public ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {

            // The request is handled on the UI thread through the hosting activity.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // PermissionRequest only exists from Lollipop on, so earlier versions neither
                    // grant nor deny here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (isSponsorOrigin(request.getOrigin())) {
                            // Grants every resource the page asked for, once its origin passes the
                            // sponsor check; any other origin gets the default handling, which
                            // denies.
                            request.grant(request.getResources());
                        } else {
                            ChromeClient.super.onPermissionRequest(request);
                        }
                    }
                }
            });
        }
    }
}
