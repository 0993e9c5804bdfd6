/*
 * Reads its URL from the arguments when the view is created and loads it with JavaScript and DOM
 * storage turned on. A spinner shows until the first page finishes. A load error changes the page
 * only when the device is offline. The style is set in onCreate, before the dialog is built, and
 * the entry animation in onStart, once getDialog can return it.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.allazo.R;
import com.mivovel.settings.SbUtil;

/**
 * Dialog that shows one web page, the "main_link" argument, in a WebView (the More tab's
 * tutorial). Back closes it.
 */
public class WebFragmentDialog extends DialogFragment {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the dialog is created for the no-title style and the WideDialog
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.webview_sponsor_dialog, container);

        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webview);

        // Stays empty when the bundle or the argument is missing; loadUrl is then called with an
        // empty string.
        String mainLink = "";
        if (getArguments() != null && getArguments().getString("main_link") != null)
            mainLink = getArguments().getString("main_link");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden after the first finished page and never shown again, so later navigation
                // in the view has no spinner.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a lost connection replaces the page with a plain message.
                if (!SbUtil.isNetworkConnected(view.getContext())) {
                    // When the device is online, errors, including those for sub-resources, leave
                    // the page as it is.
                    view.loadData("<html>No Internet Connection</html>", "text/html; charset=utf-8", "UTF-8");
                }
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Shown just before loading; only onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(mainLink);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // This is null when the fragment is not shown as a dialog.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }
}
