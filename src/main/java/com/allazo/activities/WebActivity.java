/*
 * Shows the page named by the "web_link" intent extra in a JavaScript-enabled WebView. A loading
 * indicator stays visible until a page finishes, and a back arrow fades and calls onBackPressed.
 * onResume reports a usage statistic, passing getUserD when the user id is "0" and the user id
 * otherwise. When a load fails while the device is offline, MyWebViewClient replaces the page with
 * a short HTML message taken from the stored appTerms.
 */
package com.allazo.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebActivity extends AppCompatActivity {

    private String link = "";
    private WebView webView;
    private int pageCounter = 0;
    private AVLoadingIndicatorView animation;
    private ImageView ivBack;
    private AlphaAnimation alphaAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_web);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Fades the tapped view from full to 20% opacity as click feedback.
        alphaAnimation = new AlphaAnimation(1F, 0.2F);

        ivBack = (ImageView) findViewById(R.id.ivArrowBack);
        webView = (WebView) findViewById(R.id.wvWeb);
        animation = (AVLoadingIndicatorView) findViewById(R.id.animation);
        link = getIntent().getStringExtra("web_link");

        setupWebView();
        setupClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
            // Guests, whose user id is "0", are reported by getUserD instead of the user id.
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "20004");
        } else {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "20004");
        }
    }

    private void setupClicks() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(alphaAnimation);
                onBackPressed();
            }
        });
    }

    private void setupWebView() {
        // With a WebViewClient set, link navigation stays inside this WebView instead of going to
        // a browser.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(link);
        // The indicator is hidden by onPageFinished, and nothing shows it again for later page
        // loads.
        animation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroy comes last because the WebView must not be used after destroy.
        webView.loadUrl("");
        webView.stopLoading();
        webView.destroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            animation.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Offline failures get the replacement message; any other error leaves the WebView's
            // own error handling in place.
            if (!SbUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every requested URL itself.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Same rule as the older overload: the page is replaced only when the device has no
            // network connection.
            if (!SbUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        private void hideErrorPage(WebView view) {
            LinkedHashMap<String, Object> appTerms = (LinkedHashMap<String, Object>) MyApplication.getInstance().get("appTerms");
            String html = "";
            // Without appTerms the html stays empty and the view is blanked. With appTerms but no
            // networkProblem entry, the English fallback text is used.
            if (appTerms != null) {
                html = "<html>" + (appTerms.get("networkProblem") != null ? appTerms.get("networkProblem") : "No internet connection...") + "</html>";
            }

            // Loads the message into the same view, replacing the failing page.
            view.loadData(html, "text/html; charset=utf-8", "UTF-8");
        }
    }

    private class ChromeClient extends WebChromeClient {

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

            // The grant runs on the UI thread, and on API 21 and above every requested resource is
            // granted as asked.
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 21) {
                        request.grant(request.getResources());
                    }
                }
            });
        }
    }
}
