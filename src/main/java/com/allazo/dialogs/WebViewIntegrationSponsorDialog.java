/*
 * Shows a sponsor page inside a dialog and builds a footer of buttons that steer that page.
 * onCreate fixes the dialog style; onCreateView inflates the layout, fills the view fields, reads
 * the two arguments and, only when both are present, runs setupWebView and then setupButtons,
 * which rely on those fields already being set. setupWebView starts loading the sponsor URL, with
 * the progress bar showing until a page finishes. setupButtons adds the exit button and each
 * matching sponsor button through addFooterButton, and every sponsor button loads its URL into the
 * same WebView. onStart sets the window's entry animation.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Integration;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * Dialog that shows an integration sponsor's page in a WebView, with a footer holding an exit
 * button followed by that sponsor's own buttons. It reads the "userIntegration" and "userObject"
 * arguments and loads the integration's sponsor URL as given.
 */
public class WebViewIntegrationSponsorDialog extends DialogFragment {

    private View view;
    /**
     * Taken from the inflated view; addFooterButton uses it for Glide and for building views, so
     * it must be set before either setup method runs.
     */
    private Context context;
    private Integration integration;
    private UserAddServ userAddServ;
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout bottomFooter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read when the dialog is created, so it has to be set here, before
        // onCreateView and onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.webview_sponsor_dialog, container);

        context = view.getContext();
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webview);
        bottomFooter = view.findViewById(R.id.footer_buttons);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives null here, and the check below then skips both setup steps.
            integration = bundle.getParcelable("userIntegration");
            userAddServ = bundle.getParcelable("userObject");
        }

        // Without both arguments the dialog shows only the inflated layout.
        if (integration != null && userAddServ != null) {
            setupWebView();
            setupButtons();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, so the animation is set
        // only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    /**
     * The exit button first, then each footer button of the groups whose sponsor id is the
     * integration's, all sharing the footer width equally.
     */
    private void setupButtons() {

        // The label comes from the app terms key "exit_btn", "Exit" when absent.
        LinkedHashMap appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        String exitText = appTerms != null && appTerms.get("exit_btn") != null ? (String) appTerms.get("exit_btn") : "Exit";
        // The icon is found by resource name in the app's package, and RESOURCE caches the decoded
        // image on disk.
        RequestBuilder<Drawable> exitIcon = Glide.with(context)
                .load(getResources().getIdentifier("exit_x100", "drawable", context.getPackageName()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // false keeps the exit icon's own colors, while the sponsor icons below are tinted gray.
        LinearLayout exitButton = addFooterButton(exitIcon, exitText, false);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each getter in this chain is dereferenced without a check, so the header, its sponsor
        // web view and the button list must all be non-null. Every group whose sponsor id matches
        // adds its buttons, in list order.
        for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size(); i++) {

            if (!integration.getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getSponsorId()))
                continue;

            for (int j = 0; j < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().size(); j++) {

                // These are final so the click listener can capture them. For an icon URL ending
                // in icon.png and timestamp 17, the request is icon.png?=17 with signature 17.
                final String iconUrl = userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl();
                final String iconTimeStamp = userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrlTimeStamp();
                final String buttonUrl = userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl();

                // The timestamp goes into the URL and the cache signature, so a new one reloads
                // the icon.
                RequestBuilder<Drawable> icon = Glide.with(context)
                        .load(iconUrl + "?=" + iconTimeStamp)
                        .signature(new ObjectKey(iconTimeStamp))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                LinearLayout button = addFooterButton(icon, userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getName(), true);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's page replaces the current one in this WebView, and the
                        // progress bar is not shown again.
                        webView.loadUrl(buttonUrl);
                    }
                });
            }
        }
    }

    /**
     * Adds one footer button: an icon over a gray label, weight 1.
     */
    private LinearLayout addFooterButton(RequestBuilder<Drawable> icon, String text, boolean tintIcon) {

        LinearLayout button = new LinearLayout(context);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        // Weight 1 on every button splits the footer's spare space equally among them, and each
        // button's height fills the footer.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ImageView iconImage = new ImageView(context);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 45.9 becomes
        // 45.
        int size = (int) context.getResources().getDimension(R.dimen._45dp);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.gravity = Gravity.CENTER;
        iconImage.setLayoutParams(iconParams);
        icon.into(iconImage);
        if (tintIcon)
            iconImage.setColorFilter(ContextCompat.getColor(context, R.color.main_gray_color));
        button.addView(iconImage);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
        label.setGravity(Gravity.CENTER);
        // getDimension already returns pixels, so the unit is PX; an SP unit here would scale the
        // size a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._15sp));
        button.addView(label);

        // Buttons appear in the order they are added, which puts the exit button first.
        bottomFooter.addView(button);
        return button;
    }

    /**
     * JavaScript and DOM storage on; every navigation stays in this WebView.
     */
    private void setupWebView() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including button pages and the offline
                // message, so the bar stays hidden after the first load.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a lost connection replaces the page with a plain message.
                if (!SbUtil.isNetworkConnected(view.getContext())) {
                    view.loadData("<html>No Internet Connection</html>", "text/html; charset=utf-8", "UTF-8");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });

        // Together with overview mode, this zooms a wide page out to fit the dialog's width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Shown before loading starts, and hidden by onPageFinished.
        progressBar.setVisibility(View.VISIBLE);

        webView.loadUrl(integration.getSponsorUrl());
    }
}
