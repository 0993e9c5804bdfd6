/*
 * Lets a user sign in with email and password, then downloads the app's data and moves on to
 * MainActivity. onCreate binds the views, fills the fields from the launching intent and reads
 * cached objects from the MyApplication store, including the appTerms map that localizes every
 * label. The login button checks the input and starts LoginUser, which reports back to delegate.
 * On "OK", delegate starts DownloadData, which reports back to downloadDelegate; that method
 * stores the new objects and then opens MainActivity, a version or maintenance dialog, or a
 * no-data dialog whose retry callbacks start the download again. onStart and onStop time how long
 * the screen is visible and report it in seconds.
 */
package com.allazo.activities;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.allazo.R;
import com.allazo.dialogs.MaintenanceAppStateDialog;
import com.allazo.dialogs.VersionProtectDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.main.LoginUser;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * Implements the callback interfaces so the activity itself can be handed as the listener to
 * LoginUser, DownloadData and the dialogs it creates.
 */
public class LoginActivity extends ActivityHiddenKeyboard implements AsyncResponse, DownloadDataResponse, UtilResponse,
        DataDialogResponse {

    // Butterknife binding
    @BindView(R.id.email) EditText email;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.button) RelativeLayout button;
    @BindView(R.id.tvForgotPassword) TextView forgotPassword;
    @BindView(R.id.emailInput) LinearLayout emailInput;
    @BindView(R.id.passwordInput) LinearLayout passwordInput;
    @BindView(R.id.header_txt) TextView headerTxt;
    /**
     * Hidden until onCreate receives a "response" string in the intent extras.
     */
    @BindView(R.id.response_txt) TextView responseTxt;
    /**
     * Container that every error notification on this screen is drawn into.
     */
    @BindView(R.id.rlNotification) RelativeLayout rlNotification;
    @BindView(R.id.tvButton) TextView btnTxt;
    /**
     * Slid upward by its own height after the 700 ms delay in onCreate.
     */
    @BindView(R.id.relative) RelativeLayout logoAnimate;
    @BindView(R.id.condition) TextView condition;
    @BindView(R.id.arrow) ImageView arrow;
    /**
     * Faded to full alpha only after the logo slide has ended.
     */
    @BindView(R.id.main_layout) RelativeLayout mainContent;
    @BindView(R.id.email_hint) TextView emailHint;
    @BindView(R.id.password_hint) TextView passHint;

    /**
     * Optional extras stored under the key "bundle"; null when the intent carries none.
     */
    private Bundle bundle;
    /**
     * Localized strings keyed by term name; null when no SortedData was cached, in which case
     * setupTexts and fillConditionString leave the layout's own texts. Each lookup that misses
     * falls back to an English literal.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Supplies the base URLs for the terms and privacy links; when null, only the language code is
     * passed as the link.
     */
    private MainXml mainXml;
    /**
     * Starts as the cached object, is replaced by any non-null result from downloadDelegate, and
     * is passed to the no-internet and no-data dialogs.
     */
    private SortedData sortedData;
    /**
     * Created on the first failed download only; later failures reuse it and just remove its
     * progress bar.
     */
    private NoDataDialog ndd;
    /**
     * Created and shown on each login attempt, dismissed when delegate reports an error or when
     * downloadDelegate runs.
     */
    private ProgressBarDialog progressBarDialog;

    /**
     * Read from the application store when the activity is constructed and applied to both input
     * fields in onCreate.
     */
    Typeface latoLight = (Typeface) MyApplication.getInstance().get("helvetica");
    /**
     * Inside the anonymous click listener, `this` is the listener, so this field is what passes
     * the activity to LoginUser as its callback.
     */
    private AsyncResponse asyncResponse = this;

    /**
     * Shared press feedback, from fully opaque to 20% alpha, reused by the forgot-password link
     * and the login button.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    private long currentTime;
    /**
     * Non-null only after downloadDelegate has shown a version dialog; onStop removes it.
     */
    private VersionProtectDialog versionProtectDialog;
    /**
     * Turns true once a download returns non-null SortedData, and is handed to the no-data dialog.
     */
    private boolean downloadDataFinished = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible period that onStop measures.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the version dialog when the screen stops.
        if(versionProtectDialog != null){
            versionProtectDialog.removeDialog();
        }
        // Example: onStart at 10 000 ms and onStop at 25 500 ms give 15 500 ms, reported as 15
        // seconds, because the integer division drops the remainder.
        long timeDiff = System.currentTimeMillis() - currentTime;
        SbUtil.measureTime(getApplicationContext(), timeDiff / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports stats event "20002". The value from getUserD is sent when getUserR returns "0";
        // otherwise getUserR's own value is sent.
        if(SbSettings.getUserR(getApplicationContext()).equals("0")){
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "20002");
        }else{
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "20002");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since the binding looks up every view in
        // the window's decor view.
        setContentView(R.layout.activity_login_mail);
        ButterKnife.bind(this);

        bundle = getIntent().getBundleExtra("bundle");

        if(bundle != null){
            // Falls back to an empty string when the extras hold no email.
            email.setText(bundle.getString("email", ""));

            // The password is filled only when the extras carry one.
            if(bundle.getString("password") != null)
                password.setText(bundle.getString("password", ""));

            // A message passed in under "response" makes the hidden responseTxt visible and shows
            // that text.
            if(bundle.getString("response") != null){
                String response = bundle.getString("response");
                responseTxt.setVisibility(View.VISIBLE);

                responseTxt.setText(response);
            }
        }

        // Both objects come from the shared application store and may be null, for example before
        // any download has finished.
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

        if(sortedData != null){
            appTerms = sortedData.getAppTerms();
        }

        // Replaces the default labels with localized ones when appTerms exists.
        setupTexts();

        email.setTypeface(latoLight);
        hideKeyboard(email);
        password.setTypeface(latoLight);

        // The back arrow creates a fresh fade animation on each tap instead of reusing
        // buttonClick.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                onBackPressed();
            }
        });

        // Opens password recovery with a fade transition; this activity is not finished, so it
        // stays on the back stack.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                Intent intent = new Intent(LoginActivity.this, PasswordRecoveryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Checks in a fixed order: both fields filled, then an "@" in the email, then network
        // access. Only when all three pass does it start the login.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                //Check if fields are filled
                if(!email.getText().toString().equals("") && !password.getText().toString().equals("")){
                    //Check if email address is valid
                    if(email.getText().toString().contains("@")){
                        // LoginUser's result arrives asynchronously in delegate. The progress
                        // dialog is shown right after the task is started.
                        if(SbUtil.isNetworkConnected(getApplicationContext())){
                            new LoginUser(getApplicationContext(), email.getText().toString(), password.getText().toString(), asyncResponse);
                            progressBarDialog = new ProgressBarDialog(LoginActivity.this);
                            progressBarDialog.show();
                        }else{
                            // Each error message uses the localized term when appTerms has it,
                            // otherwise this English default.
                            String errorMsg = "No Internet Connection.";

                            if(appTerms != null && appTerms.get("networkProblem") != null)
                                errorMsg = appTerms.get("networkProblem");

                            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), errorMsg, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                                    rlNotification, 2000, 500);
                        }
                    }else{
                        // Containing "@" is the only format check, so an address like "a@" passes.
                        String mail = "Please check your mail again!";

                        if(appTerms != null && appTerms.get("check_email") != null)
                            mail = appTerms.get("check_email");

                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                                mail, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                }else{
                    // Reached when either field is empty.
                    String errorMsg = "Error! Please fill all mandatory fields.";

                    if(appTerms != null && appTerms.get("err_mandatory") != null)
                        errorMsg = appTerms.get("err_mandatory");

                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                            errorMsg, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            }
        });

        //Animate header logo
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the 700 ms delay has passed the layout has normally been measured, so
                // animateHeaderLogo reads a real height; run directly in onCreate, getHeight would
                // still return 0.
                animateHeaderLogo();
            }
        }, 700);

        setupTexts();

        // Builds the tappable terms and privacy sentence under the form.
        fillConditionString();
    }

    @Override
    public void onBackPressed() {
        // Applied after super.onBackPressed, so the closing transition fades instead of using the
        // default animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Builds "intro terms & privacy" as a single string in which the terms and privacy words are
     * bold, colored and tappable. It does nothing when appTerms is null, and each missing term
     * falls back to its English literal.
     */
    private void fillConditionString() {
        if(appTerms != null){
            String byUsingApp = "By using the Sports Betting™ app you agree to";
            String termsAndConditions = "Terms and Conditions";
            String and = "&";
            String privacyPolicy = "Privacy policy.";

            if(appTerms.get("terms_cond_0") != null){
                byUsingApp = appTerms.get("terms_cond_0");
            }
            if(appTerms.get("terms_cond_1") != null){
                termsAndConditions = appTerms.get("terms_cond_1");
            }
            if(appTerms.get("terms_cond_2") != null){
                and = appTerms.get("terms_cond_2");
            }
            if(appTerms.get("terms_cond_3") != null){
                privacyPolicy = appTerms.get("terms_cond_3");
            }

            // A tap opens WebActivity with "web_link" set to the terms base URL from mainXml
            // followed by the current language code.
            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent launchNewIntent = new Intent(getApplicationContext(), WebActivity.class);
                    launchNewIntent.putExtra("web_link",
                            (mainXml != null ? mainXml.getHeader().getAppTermsLink() : "")
                                    + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(launchNewIntent);
                }
            };

            // Works like the terms span but uses the privacy base URL.
            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent launchNewIntent = new Intent(getApplicationContext(), WebActivity.class);
                    launchNewIntent.putExtra("web_link",
                            (mainXml != null ? mainXml.getHeader().getAppPrivacyLink() : "")
                                    + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(launchNewIntent);
                }
            };

            // The parts are joined by single spaces, and every span offset below depends on
            // exactly this layout.
            String viewText = byUsingApp + " " + termsAndConditions + " " + and + " " + privacyPolicy;

            SpannableString ss = new SpannableString(viewText);

            // Example: with "Agree to" (8), "Terms" (5), "&" (1) and "Privacy." (8), the text is
            // 25 characters long. Terms covers [9, 14), because the start is 8 + 1, and privacy
            // covers [17, 25), because the start is 8+1+5+1+1+1.
            ss.setSpan(new StyleSpan(Typeface.BOLD), byUsingApp.length()+1,byUsingApp.length()+1+termsAndConditions.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StyleSpan(Typeface.BOLD), (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1),
                    (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1+privacyPolicy.length()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The clickable spans cover the same ranges as the bold spans, so the bold words are
            // exactly the tappable ones.
            ss.setSpan(clickableSpanTerms,
                    (byUsingApp.length()+1),
                    (byUsingApp.length()+1+termsAndConditions.length()),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ss.setSpan(clickableSpanPrivacy,
                    (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1),
                    (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1+privacyPolicy.length()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // In dark mode the two link ranges are colored white, otherwise dark blue. These spans
            // override the base text color set further down.
            if(SbSettings.getDarkModeOn(getApplicationContext())){
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)),
                        byUsingApp.length()+1,byUsingApp.length()+1+termsAndConditions.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)),
                        (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1),
                        (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1+privacyPolicy.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)),
                        byUsingApp.length()+1,byUsingApp.length()+1+termsAndConditions.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)),
                        (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1),
                        (byUsingApp.length()+1+termsAndConditions.length()+1+and.length()+1+privacyPolicy.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            condition.setText(ss);

            // Base color for the rest of the sentence, outside the link ranges.
            if(SbSettings.getDarkModeOn(getApplicationContext())){
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_color));
            }else{
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_color));
            }

            // Without LinkMovementMethod, the ClickableSpans in the TextView would not receive
            // taps.
            condition.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Slides the logo container up by its own height over 1000 ms, and when that ends fades
     * mainContent to full alpha over another 1000 ms. If the height is still 0, the translation is
     * 0 and only the fade is seen.
     */
    private void animateHeaderLogo() {
        int relativeHeight = logoAnimate.getHeight();
        logoAnimate.animate()
                .translationY(-relativeHeight)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mainContent.animate().alpha(1).setDuration(1000).start();
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) { }
                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                })
                .start();
    }

    /**
     * Sets the email and password hints, the forgot-password link, the header and the button text
     * from appTerms, falling back to English literals for missing keys. The local variables shadow
     * the fields of the same names.
     */
    private void setupTexts() {
        if(appTerms != null){
            String email = "Email";
            String password = "Password";
            String forgotPassword = "Forgot Password?";
            String login = "LOGIN";
            String btnLogin = "Login";

            if(appTerms.get("register_email") != null)
                email = appTerms.get("register_email");
            if(appTerms.get("register_password") != null)
                password = appTerms.get("register_password");
            if(appTerms.get("login_forgotPass") != null)
                forgotPassword = appTerms.get("login_forgotPass");
            if(appTerms.get("login_title") != null)
                login = appTerms.get("login_title");
            if(appTerms.get("login_btn") != null)
                btnLogin = appTerms.get("login_btn");

            emailHint.setText(email);
            passHint.setText(password);
            // The `this.` prefix reaches the TextView field, because the local String
            // forgotPassword shadows it.
            this.forgotPassword.setText(forgotPassword);
            headerTxt.setText(login);
            btnTxt.setText(btnLogin);
        }
    }

    /**
     *  ASYNC LISTENER - after LoginUser finishes do following
     */
    @Override
    public void delegate(String output) {
        //When we get OK start DownloadData async class
        if(output.equals("OK")){

            // The progress dialog stays open during the download; downloadDelegate dismisses it.
            // When offline, a NoInternetDialog with this activity as its delegate is shown
            // instead.
            if(SbUtil.isNetworkConnected(getApplicationContext())){
                new DownloadData(getApplicationContext(), this);
            }else{
                NoInternetDialog noInternetDialog = SbUtil.makeNoInternetDialog(LoginActivity.this,
                        (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }

        }else{
            // Any output other than "OK" counts as a login failure.
            progressBarDialog.dismiss();

            //Check if error is exploded
            String errMessage = output;
            // When explode returns null, the whole output is shown as the message; otherwise
            // element 0 is the message and element 1 the number.
            String errNo = "0";
            String[] errOutput = SbUtil.explode(output);

            if(errOutput != null){
                errMessage = errOutput[0];
                errNo = errOutput[1];
            }

            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), errMessage,
                    Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    /**
     * Receives the DownloadData result. "OK" stores the new data and moves on;
     * "maintenance_mode_on" and "app_state_on" show blocking dialogs; any other output shows or
     * refreshes the no-data dialog.
     */
    @Override
    public void downloadDelegate(String output, SortedData sortedData, MainXml mainXml,
                                 UserAddServ userAddServ, boolean showLoginScreen, String currency, int loginNumber) {
        // Dismisses the progress dialog first, for every outcome.
        if(progressBarDialog != null)
            progressBarDialog.dismiss();

        if(output.equals("OK")){
            // Sends the "Register User" event only when loginNumber is 1.
            if(loginNumber == 1){
                AppsFlyerLib.getInstance().logEvent(getApplicationContext(),"Register User", null);
            }

            // Stored under "mainCurrency" whatever its value, unlike the objects below, which are
            // stored only when non-null.
            MyApplication.getInstance().set("mainCurrency", currency);

            if(sortedData != null){
                downloadDataFinished = true;
                this.sortedData = sortedData;
            }

            if(mainXml != null)
                MyApplication.getInstance().set("mainXml", mainXml);

            if(userAddServ != null)
                MyApplication.getInstance().set("userAddServ", userAddServ);

            // When getVersionActiveProtectDroid is not "0" and the protected version differs from
            // Constants.APP_VERSION_PROTECT, a dialog with the market link is shown instead of
            // opening MainActivity.
            if(!userAddServ.getUserInfo().getVersionActiveProtectDroid().equals("0")){
                if(!userAddServ.getUserInfo().getAppVersionProtectDroid().equals(Constants.APP_VERSION_PROTECT)){
                    versionProtectDialog = new VersionProtectDialog(this, userAddServ.getUserAddHeader().getMarketLink());
                    versionProtectDialog.showDialog();
                }else{
                    // Resets the background flag before opening MainActivity. No finish() is
                    // called, so this activity stays beneath it on the stack.
                    MyApplication.wasInBackground = false;
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }else{
                MyApplication.wasInBackground = false;
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }

        }else if(output.equals("maintenance_mode_on")){
            // Shows a fixed English maintenance message with its icon.
            new MaintenanceAppStateDialog(this, "We expect to be back shortly. Thank you for your patience.",
                    "The app is currently unavailable do the scheduled maintenance.",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon)).showDialog();
        }else if(output.equals("app_state_on")){
            // Shows a fixed English region-unavailable message with the app icon.
            new MaintenanceAppStateDialog(this, "It appears you are accessing Sports Betting™ app from a unsupported location.\n\n" +
                    "Local regulations prohibit us from allowing you to access or use information’s provided on our app.\n\n" +
                    "We cannot accept any access from this Jurisdiction at current time.\n\n" +
                    "If you believe you have been incorrectly prohibited to access Sports Betting™ app, please contact us at contact@company.example",
                    "Sports Betting™",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon)).showDialog();
        } else{

            // The first failure builds and shows the no-data dialog with the current data and
            // downloadDataFinished. Later failures only call removeProgressBar on the existing
            // dialog.
            if(ndd == null){
                ndd = SbUtil.makeNoDataDialog(LoginActivity.this,
                        (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), this.sortedData, downloadDataFinished);
                ndd.delegate = this;
                // Skips showing the dialog when the activity is already finishing.
                if(!isFinishing()){
                    ndd.noDataDialog();
                }
            }else if (ndd != null){
                ndd.removeProgressBar();
            }

        }
    }

    /**
     * Dialog callback: a new download starts only when the call comes from the progress bar. It
     * always returns false.
     */
    @Override
    public boolean checkFinish(boolean fromProgressBar) {
        if(fromProgressBar){
            downloadData();
        }
        return false;
    }

    /**
     * Starts DownloadData with no network check; the result arrives in downloadDelegate.
     */
    private void downloadData() {
        new DownloadData(getApplicationContext(), this);
    }

    /**
     * No-data dialog retry: starts a fresh download when no data has been downloaded yet. Always
     * returns false.
     */
    @Override
    public boolean checkData(boolean isCancel) {
        // When isCancel is true, nothing is started.
        if(!isCancel){
            downloadData();
        }
        return false;
    }
}
