/*
 * Shows a help page in a WebView, loading the FAQ URL from the header of the stored "mainXml"
 * object. A loading indicator shows until a page finishes. When a load fails while the device has
 * no network, the page is replaced by a short message. A stats call is sent each time the fragment
 * resumes.
 */
package com.allazo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.MainXml;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class StreakFaqFragment extends Fragment {
    private View view;
    private Context context;
    private Bundle bundle;
    private MainXml mainXml;
    private ImageView ivBack;
    private WebView webView;
    private String link = "";
    private int pageCounter=0;
    private AlphaAnimation alphaAnimation;
    private AVLoadingIndicatorView animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_streak_faq, container, false);
        ButterKnife.bind(this, view);

        context = view.getContext();
        alphaAnimation = new AlphaAnimation(1.0f, 0.2f);

        ivBack = view.findViewById(R.id.ivArrowBack);
        webView = view.findViewById(R.id.wvWeb);

        animation =  view.findViewById(R.id.animation);

        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (null != mainXml) {
            // Without a stored "mainXml" or an FAQ URL, link stays an empty string and that is
            // what loadUrl receives.
            link = (mainXml.getHeader().getUrlFaq() != null ? mainXml.getHeader().getUrlFaq() : "");
        }


        setupWebView();

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports with getUserR's value unless it is "0", in which case getUserD's value is used;
        // the other two arguments are fixed.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "5003");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "5003");
        }
    }

    private void setupWebView() {
        // The client keeps link navigation inside this WebView and handles indicator and offline
        // errors.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(link);
        // The indicator is shown after the load starts and is hidden in onPageFinished.
        animation.setVisibility(View.VISIBLE);
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the requested link itself rather than passing
            // it to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the indicator on every finished page, including the offline message page.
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
            if (!SbUtil.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            if (!SbUtil.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on certificate errors.
            super.onReceivedSslError(view, handler, error);
        }

        private void hideErrorPage(WebView view) {
            // Wraps the "networkProblem" term, or "No internet connection..." when that key is
            // missing, in html tags. With no stored terms, the message is an empty string.
            String message = (LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms") != null ? "<html>" + (((LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null ? ((LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms")).get("networkProblem") : "No internet connection...") + "</html>" : "";
            // Loading the message as UTF-8 html replaces the failed page in the same WebView.
            view.loadData(message, "text/html; charset=utf-8", "UTF-8");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if the view was never created. Otherwise, loading is stopped before
        // destroy releases the WebView.
        if (null != webView) {
            webView.stopLoading();
            webView.destroy();
        }
    }

}
