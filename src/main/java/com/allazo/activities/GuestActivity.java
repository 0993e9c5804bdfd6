/*
 * Shows the entry screen for users who are not signed in. It offers email registration, sign-in, a
 * guest path, optional Facebook registration, a language picker, and a terms and privacy line with
 * tappable links. Shared objects are read from and written back to the MyApplication store under
 * the keys "mainObject", "mainXml", "userAddServ" and "mainCurrency". A Facebook login fetches the
 * profile and posts it through FacebookLoginUser, whose result reaches delegate(), which starts
 * DownloadData; downloadDelegate() then refreshes the texts or opens MainActivity. A language
 * change runs callChangeService, changedLangDelegate() and DownloadData, and the changedLanguage
 * flag tells downloadDelegate() which of the two paths it is finishing.
 */
package com.allazo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.allazo.R;
import com.allazo.adapters.spinneradapter.CustomSpinnerAdapter;
import com.allazo.adapters.spinneradapter.DelegateLanguage;
import com.allazo.dialogs.MaintenanceAppStateDialog;
import com.allazo.dialogs.VersionProtectDialog;
import com.allazo.fonts.CustomScrollView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.main.FacebookLoginUser;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.services.AsyncChangeLanguage;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.FacebookUser;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements several callback interfaces so that one instance can be passed as the delegate to the
 * loaders, the dialogs and the language spinner adapter.
 */
public class GuestActivity extends AppCompatActivity implements AsyncResponse, DownloadDataResponse, UtilResponse, DataDialogResponse, DelegateLanguage, AsyncChangeLanguage {

    private UserAddServ userAddServ;
    private SortedData sortedData;
    private MainXml mainXml;
    private NoInternetDialog nid;
    private LinkedHashMap<String, String> appTerms, languageList;
    private VersionProtectDialog versionProtectDialog;
    private CallbackManager callbackManager;
    /**
     * Keeps a reference to the activity typed as AsyncResponse. Inside the anonymous Graph
     * callback, `this` means the callback, so that code needs this field to hand the activity to
     * FacebookLoginUser.
     */
    private AsyncResponse asyncResponse = this;
    /**
     * Shared tap feedback that fades a view from full opacity to 20%; every button's click handler
     * starts it before acting.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvOr)
    TextView orText;
    @BindView(R.id.bet_on_sport)
    TextView tvBeWinner;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.sportsbook)
    TextView sportsBook;
    @BindView(R.id.register_mail)
    TextView tvRegisterMail;
    @BindView(R.id.login_facebook)
    TextView tvFacebookLogin;
    @BindView(R.id.login_register)
    TextView tvGuest;
    @BindView(R.id.tvAlreadyGotAccount)
    TextView tvAlreadyGotAccount;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.registerMailButton)
    LinearLayout registerMailButton;
    @BindView(R.id.guestButton)
    LinearLayout guestButton;
    @BindView(R.id.facebookButton)
    LinearLayout facebookButton;
    @BindView(R.id.spinner_language)
    AppCompatSpinner spinnerLanguage;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.first)
    LinearLayout linearTop;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.llBetText)
    LinearLayout llBetText;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    private float[] totalWidth = new float[2];
    private float[] totalHeight = new float[2];
    private int[] pos = new int[2];
    private int[] pos2 = new int[2];
    private int[] pos2new = new int[2];
    private int[] posNew = new int[2];
    /**
     * downloadDataFinished turns true once a download returns data and is passed to the no-data
     * dialog. changedLanguage is set by delegateLangugage() and cleared by downloadDelegate()
     * after it refreshes the texts.
     */
    private boolean downloadDataFinished = false, changedLanguage = false;
    private int screenWidth = 0, screenHeight = 0, logoWidthHeight = 0;
    private ProgressBarDialog progressBarDialog;
    /**
     * Time the screen became visible, set in onStart and read in onStop to measure how long the
     * screen was shown.
     */
    private long currentTime;
    private DisplayMetrics displayMetrics;
    /**
     * Physical screen diagonal in inches, computed in onCreate from the pixel size and dpi. For
     * example, 1080x1920 px at 420 dpi gives 2.571 and 4.571 inches, so sqrt(6.61 + 20.90) ≈ 5.25.
     */
    double diagonalInches;

    int topHeight = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Restarted on every onStart, so each visible period is measured on its own.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any open version dialog when the screen stops being visible.
        if (versionProtectDialog != null)
            versionProtectDialog.removeDialog();
        // Integer division drops the fraction, so a visit of 59,999 ms is reported as 59 seconds.
        long secondsPassed = (System.currentTimeMillis() - currentTime) / 1000;
        SbUtil.measureTime(getApplicationContext(), secondsPassed);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Stats are sent under the UserR id unless it equals "0", in which case the UserD id is
        // used instead.
        if(SbSettings.getUserR(getApplicationContext()).equals("0"))
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "200");
        else
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "200");

        // Closes a no-internet dialog left open from before the screen was paused.
        if (nid != null) {
            nid.removeNoInternetDialog();
        }
    }

    /**
     * When online, starts DownloadData with this activity as its receiver and shows the progress
     * dialog only if one already exists. When offline, creates and shows the no-internet dialog
     * only while nid is null; nid is not cleared here, so later offline calls show nothing new.
     */
    private void downloadData() {

        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            new DownloadData(getApplicationContext(), this);
            if (progressBarDialog != null)
                progressBarDialog.show();
        } else {
            if (nid == null) {
                nid = SbUtil.makeNoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
                nid.delegate = this;
                nid.showNoInternetDialog();
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android the title feature must be requested before setContentView; requesting it
        // afterwards throws an exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest);

        // Binds the @BindView fields. It must run after setContentView and before any of those
        // views is touched.
        ButterKnife.bind(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Either object may be absent from the store. prepareTexts() and the Facebook branch below
        // both handle a null sortedData or mainXml.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if(MyApplication.getInstance().get("mainXml") != null)
            mainXml = (MainXml) MyApplication.getInstance().get("mainXml");

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float widthDpi = displayMetrics.xdpi;
        float heightDpi = displayMetrics.ydpi;
        float widthInches = width / widthDpi;
        float heightInches = height / heightDpi;
        diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));


        // Runs after mainXml is loaded, because the bonus line built in prepareTexts() reads its
        // header.
        prepareTexts();

        // Facebook login is shown (and its callback registered) only when the header flag is
        // exactly "1". With no mainXml it is always hidden.
        if(mainXml != null) {
            if (!mainXml.getHeader().getFacebookLoginActive().equals("1"))
                facebookButton.setVisibility(View.GONE);
            else
                prepareFacebookLogin();
        }
        else
            facebookButton.setVisibility(View.GONE);

        // Loaded before prepareClickListeners(), which reads userAddServ to decide whether the
        // guest option is shown.
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        prepareClickListeners();

         fillSpinner();



    }





    /**
     * Builds the tappable "lead-in terms separator policy" line, but only when appTerms exists.
     * Each piece falls back to built-in English text when its key is missing. Span offsets come
     * from the piece lengths plus one space between pieces.
     */
    private void fillConditionString() {

        if (appTerms != null) {

            String leadIn = appTerms.get("terms_cond_0") != null ? appTerms.get("terms_cond_0") : "By using the Sports Betting\u2122 app you agree to";
            String terms = appTerms.get("terms_cond_1") != null ? appTerms.get("terms_cond_1") : "Terms and Conditions";
            String separate = appTerms.get("terms_cond_2") != null ? appTerms.get("terms_cond_2") : "&";
            String policy = appTerms.get("terms_cond_3") != null ? appTerms.get("terms_cond_3") : "Privacy policy.";

            ClickableSpan termsClick = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent myIntent = new Intent(getApplicationContext(), WebActivity.class);
                    // The terms URL comes from the mainXml header with the current language code
                    // appended directly. Without mainXml, only the language code is passed.
                    myIntent.putExtra("web_link", (mainXml != null ? mainXml.getHeader().getAppTermsLink() : "") + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(myIntent);
                }
            };
            ClickableSpan privacyClick = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent myIntent = new Intent(getApplicationContext(), WebActivity.class);
                    myIntent.putExtra("web_link", (mainXml != null ? mainXml.getHeader().getAppPrivacyLink() : "") + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(myIntent);
                }
            };
            // Example: with lengths leadIn 10, terms 5, separate 1 and policy 6, the text is 25
            // characters long. The terms spans cover [11,16), and the policy spans start at
            // 10+1+5+1+1+1 = 19 and end at 25.
            SpannableString spanTxt = new SpannableString(leadIn + " " + terms + " " + separate + " " + policy);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), leadIn.length() + 1, leadIn.length() + 1 + terms.length(), Spanned.SPAN_POINT_MARK);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1, (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1) + policy.length(), Spanned.SPAN_POINT_MARK);
            // The terms link uses SPAN_EXCLUSIVE_INCLUSIVE, while the other spans use
            // SPAN_POINT_MARK. Only text inserted later at a span edge would be affected by this
            // difference.
            spanTxt.setSpan(termsClick, leadIn.length() + 1, leadIn.length() + 1 + terms.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanTxt.setSpan(privacyClick, (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1), (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1) + policy.length(), Spanned.SPAN_POINT_MARK);
            // In dark mode, the links are white on light gray body text. Otherwise, the links are
            // dark blue on blue body text.
            if(SbSettings.getDarkModeOn(getApplicationContext())) {
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)), leadIn.length() + 1, leadIn.length() + 1 + terms.length(), Spanned.SPAN_POINT_MARK);
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)), (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1), (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1) + policy.length(), Spanned.SPAN_POINT_MARK);
            }
            else {
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)), leadIn.length() + 1, leadIn.length() + 1 + terms.length(), Spanned.SPAN_POINT_MARK);
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)), (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1), (leadIn.length() + 1 + terms.length() + 1 + separate.length() + 1) + policy.length(), Spanned.SPAN_POINT_MARK);
            }
            condition.setText(spanTxt);
            if(SbSettings.getDarkModeOn(getApplicationContext()))
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_color));
            else
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_color));
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
            condition.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Rebuilds the language spinner from the user settings in the store. Each entry is
     * "code:name", and the active language is moved to index 0 so the spinner opens on it. The
     * other entries keep the map's iteration order. For example, {"en":"English","de":"Deutsch"}
     * with "de" active gives ["de:Deutsch","en:English"].
     */
    private void fillSpinner() {
        linearTop.setVisibility(View.VISIBLE);

        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (userAddServ != null)
            languageList = userAddServ.getUserSettings().getLanguages().getLanguages();


        ArrayList<String> languageEntries = new ArrayList<>();
        if (languageList != null) {
            for (Map.Entry<String, String> entry : languageList.entrySet()) {
                // the current language goes first
                if(SbSettings.getLanguage(getApplicationContext()).equals(entry.getKey()))
                    languageEntries.add(0, entry.getKey() + ":" + entry.getValue());
                else
                    languageEntries.add(entry.getKey() + ":" + entry.getValue());
            }

        }

        // With zero or one language there is nothing to choose, so the row is made INVISIBLE.
        // Unlike GONE, INVISIBLE keeps the row's space in the layout.
        if (languageEntries.size() <= 1)
            linearTop.setVisibility(View.INVISIBLE);
        else {
            linearTop.setVisibility(View.VISIBLE);
            // The adapter is given delegateLangugage as its callback, which starts the
            // language-change download flow.
            CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(languageEntries, this, spinnerLanguage, rlNotification, this::delegateLangugage);
            spinnerLanguage.setAdapter(dataAdapter);
            spinnerLanguage.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets every label from appTerms, using English fallbacks, and then rebuilds the terms line.
     * downloadDelegate() calls this again after a language change to redraw the texts from the new
     * sortedData. When appTerms is null, the labels keep their layout text.
     */
    private void prepareTexts() {

        if (sortedData != null)
            appTerms = sortedData.getAppTerms();

        if (appTerms != null) {
            orText.setText(appTerms.get("or_text") != null ? appTerms.get("or_text") : "OR");
            tvBeWinner.setText(appTerms.get("reg_quote") != null ? appTerms.get("reg_quote") : "BET ON SPORTS WITH");
            sportsBook.setText(appTerms.get("reg_quote_1") != null ? appTerms.get("reg_quote_1") : "#1 SPORTSBOOK APP");
            tvRegisterMail.setText(appTerms.get("reg_with_email_btn") != null ? appTerms.get("reg_with_email_btn") : "Register with email");
            tvFacebookLogin.setText(appTerms.get("reg_with_fb_btn") != null ? appTerms.get("reg_with_fb_btn") : "Register with Facebook");
            tvGuest.setText(appTerms.get("reg_guest_btn") != null ? appTerms.get("reg_guest_btn") : "Continue as guest");
            tvAlreadyGotAccount.setText(appTerms.get("reg_already_account") != null ? appTerms.get("reg_already_account") : "Already have an account?");
            tvSignIn.setText(appTerms.get("reg_sign_in_btn") != null ? appTerms.get("reg_sign_in_btn") : "Sign in now");
            try {
                String quote = appTerms.get("reg_subquote") != null ? appTerms.get("reg_subquote") : "";

                // The bonus is empty when there is no mainXml or the header has no bonus. It is
                // then formatted by SbUtil.formatBonusNumber.
                String bonus = mainXml != null ? mainXml.getHeader().getRegisterBonus() != null ? mainXml.getHeader().getRegisterBonus() : "" : "";
                bonus = SbUtil.formatBonusNumber(bonus);

                // "#" marks where the currency and bonus amount are inserted
                if (quote.contains("#")) {
                    // Only split[0] and split[1] are used, so any text after a second "#" is
                    // dropped. A quote ending in "#" keeps an empty second element.
                    String split[] = quote.split("#", -1);
                    // The stored currency is prefixed to the bonus. For example, quote "Get #
                    // free" with "$" and "100" becomes "Get $100 free", and the golden span covers
                    // [4,8). A quote without "#" leaves tvMessage unchanged.
                    bonus = (String) MyApplication.getInstance().get("mainCurrency") + bonus;

                    SpannableString spannableText = new SpannableString(split[0] + bonus + split[1]);
                    spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.golden_color)), split[0].length(), split[0].length() + bonus.length(), Spanned.SPAN_POINT_MARK);
                    tvMessage.setText(spannableText);
                }
            } catch (Exception ex) {
            }
        }

        // Runs even when appTerms is null; in that case fillConditionString() leaves the condition
        // text as it is.
        fillConditionString();

    }

    /**
     * Returns the _3dp dimension converted to pixels, with the cast dropping any fraction. The
     * context is used only to reach resources.
     */
    public int dpToPx(Context context) {
        return (int) context.getResources().getDimension(R.dimen._3dp);
    }

    /**
     * Attaches the button handlers and applies the guest-option rule from the forceRegister value.
     * "1" hides the guest button and the "or" text unless the AppsFlyer media source is "Organic".
     * "2" always hides them. Any other value shows them. When userAddServ is null, the layout's
     * own visibility is kept.
     */
    private void prepareClickListeners() {
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                // Only starts the login. The result comes back through onActivityResult to the
                // callback registered in prepareFacebookLogin().
                runFacebookLogin();

            }
        });

        registerMailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        if(userAddServ != null) {
            if (userAddServ.getUserInfo().getForceRegister().equals("1")){
                if(!SbSettings.getAppsFlyerMediaSource(getApplicationContext()).equals("Organic")){
                    // The "or" text is made INVISIBLE rather than GONE, so its space stays while
                    // the guest button below it is removed.
                    orText.setVisibility(View.INVISIBLE);
                    guestButton.setVisibility(View.GONE);
                }
                else {
                    orText.setVisibility(View.VISIBLE);
                    guestButton.setVisibility(View.VISIBLE);
                }

            }
            else if (userAddServ.getUserInfo().getForceRegister().equals("2")) {
                orText.setVisibility(View.INVISIBLE);
                guestButton.setVisibility(View.GONE);
            }
            else {
                orText.setVisibility(View.VISIBLE);
                guestButton.setVisibility(View.VISIBLE);
            }
        }


        guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                // Resets the background flag before entering MainActivity.
                MyApplication.wasInBackground = false;
                Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // finish() removes this screen from the back stack, so pressing back in
                // MainActivity does not return here. The second transition call applies the fade
                // to this screen's exit.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


    }

    /**
     * Can run more than once: from onCreate, checkFinish() and checkData(). Each call creates a
     * new CallbackManager that replaces the field and registers a fresh callback with the
     * LoginManager singleton, so onActivityResult forwards to the latest manager.
     */
    private void prepareFacebookLogin() {
        facebookButton.setVisibility(View.VISIBLE);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Asks the Graph API for the logged-in user's own profile, using the token from
                // the login, with the fields listed below.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // If the Graph response has an error, or any step below throws,
                                // the user sees the localized "something_is_wrong" text or its
                                // English fallback.
                                if (response.getError() == null) {
                                    try {
                                        JSONObject json = response.getJSONObject();

                                        FacebookUser facebookUser = new FacebookUser();
                                        // Every missing profile field becomes an empty string, but
                                        // a missing "id" still fails later when the picture path
                                        // is built.
                                        facebookUser.setLoginu(json.has("id") ? json.getString("id") : "");
                                        facebookUser.setFirstName(json.has("first_name") ? json.getString("first_name") : "");
                                        facebookUser.setLastName(json.has("last_name") ? json.getString("last_name") : "");
                                        facebookUser.setBirthDate(json.has("birthday") ? json.getString("birthday") : "");
                                        facebookUser.setSex(json.has("gender") ? json.getString("gender") : "");
                                        facebookUser.setEmail(json.has("email") ? json.getString("email") : "");
                                        facebookUser.setLocalLanguage(json.has("locale") ? json.getString("locale") : "");

                                        // getString on a nested object returns its JSON text. The
                                        // code takes the text after `url":"` up to the next quote
                                        // and strips backslashes, so "a\/b\/c.jpg" becomes
                                        // "a/b/c.jpg". If the marker is absent, indexing [1]
                                        // throws and the error notification appears.
                                        String pictureUrl = json.has("picture") ? json.getString("picture") : "";
                                        if (!pictureUrl.equals("")) {
                                            pictureUrl = pictureUrl.split("url\":\"")[1];
                                            String pictureUrlSmall = pictureUrl.split("\"")[0];
                                            pictureUrlSmall = pictureUrlSmall.replace("\\", "");
                                            facebookUser.setAvatarUrl(pictureUrlSmall);
                                        }

                                        // The large profile picture path is built from the user id
                                        // and saved in settings, separately from the small avatar
                                        // URL.
                                        String picturePath = "https://graph.facebook.com/" + json.getString("id") + "/picture?type=large";
                                        SbSettings.setFacebookProfilePicture(getApplicationContext(), picturePath);


                                        // The city comes from location.name, then hometown.name,
                                        // and is otherwise empty. Country, state and zip are
                                        // always sent empty.
                                        if (json.has("location")) {
                                            JSONObject location = json.getJSONObject("location");
                                            if (location.has("name"))
                                                facebookUser.setCity(location.getString("name"));
                                            else
                                                facebookUser.setCity("");
                                        } else if (json.has("hometown")) {
                                            JSONObject location = json.getJSONObject("hometown");
                                            if (location.has("name"))
                                                facebookUser.setCity(location.getString("name"));
                                            else
                                                facebookUser.setCity("");
                                        } else
                                            facebookUser.setCity("");

                                        facebookUser.setCountry("");
                                        facebookUser.setState("");
                                        facebookUser.setZip("");

                                        // FacebookLoginUser reports back to delegate(). The
                                        // progress dialog shown here stays up until delegate() or
                                        // downloadDelegate() dismisses it.
                                        new FacebookLoginUser(getApplicationContext(), facebookUser, asyncResponse);
                                        progressBarDialog = new ProgressBarDialog(GuestActivity.this);
                                        progressBarDialog.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                                                appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "Something is wrong, please try again later.",
                                                Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                    }
                                } else {
                                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                                            appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "Something is wrong, please try again later.",
                                            Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                }
                            }
                        });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "email, birthday, last_name, first_name, location, gender, picture, locale");
                request.setParameters(parameters);
                request.executeAsync();


            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                        appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "Something is wrong, please try again later.",
                        Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                // On an authorization failure, any current Facebook session is logged out before
                // the next attempt.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
            }
        });

    }

    private void runFacebookLogin() {

        // Requests read permissions for email, photos and location. The profile fields actually
        // fetched are set on the Graph request.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_photos", "user_location"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook SDK delivers login results only through the CallbackManager, so every
        // result is forwarded to it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the result of the Facebook registration. "OK" starts DownloadData while the progress
     * dialog stays shown, or, when offline, dismisses it and shows a no-internet dialog. Any other
     * result string is shown as the error message itself.
     */
    @Override
    public void delegate(String result) {
        if (result.equals("OK")) {
            if (SbUtil.isNetworkConnected(getApplicationContext())) {
               new DownloadData(getApplicationContext(), this);
            } else {
                if (progressBarDialog != null)
                    progressBarDialog.dismiss();
                NoInternetDialog noInternetDialog = SbUtil.makeNoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
        } else {
            if (progressBarDialog != null)
                progressBarDialog.dismiss();
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), result, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    /**
     * Receives the data download started after login or a language change, and always dismisses
     * the progress dialog first. On "OK" it stores the returned objects, then checks the version
     * gate. If the gate is active and the versions differ, only the version dialog is shown.
     * Otherwise it either redraws the texts after a language change or opens MainActivity, without
     * finishing this screen.
     */
    @Override
    public void downloadDelegate(String result, SortedData data, MainXml mainX, UserAddServ userServ, boolean showLoginScreen, String currencyMain, int loginNumber) {

        if (progressBarDialog != null)
            progressBarDialog.dismiss();

        if (result.equals("OK")) {
            // The "Register User" event is logged only when loginNumber is exactly 1.
            if(loginNumber == 1)
                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Register User", null);
            // The currency is stored even when the data object is null.
            MyApplication.getInstance().set("mainCurrency", currencyMain);
            if (data != null) {
                downloadDataFinished = true;
                sortedData = data;
                MyApplication.getInstance().set("mainObject", sortedData);
            }
            if (mainX != null) {
                mainXml = mainX;
                MyApplication.getInstance().set("mainXml", mainX);
            }
            if (userServ != null)
                MyApplication.getInstance().set("userAddServ", userServ);

            // A version flag of "0" skips the version comparison entirely.
            if(!userServ.getUserInfo().getVersionActiveProtectDroid().equals("0")){
                if(!userServ.getUserInfo().getAppVersionProtectDroid().equals(Constants.APP_VERSION_PROTECT)){
                    versionProtectDialog = new VersionProtectDialog(this,
                            userServ.getUserAddHeader().getMarketLink());
                    versionProtectDialog.showDialog();
                }
                else {
                    if (changedLanguage) {
                        prepareTexts();
                        changedLanguage  = false;
                    }
                    else {
                        MyApplication.wasInBackground = false;
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
            }
            else {
                if (changedLanguage) {
                    prepareTexts();
                    changedLanguage  = false;
                }
                else {
                    MyApplication.wasInBackground = false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        } else if (result.equals("maintenance_mode_on")) {
            // Maintenance and location-block results show a fixed English dialog and do not
            // navigate anywhere.
            MaintenanceAppStateDialog maintenance_appStateDialog = new MaintenanceAppStateDialog(GuestActivity.this,
                    "We expect to be back shortly. Thank you for your patience.",
                    "The app is currently unavailable do the scheduled maintenance.", ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon));
            maintenance_appStateDialog.showDialog();
        } else if (result.equals("app_state_on")) {
            MaintenanceAppStateDialog appStateDialog = new MaintenanceAppStateDialog(GuestActivity.this,
                    "It appears you are accessing Sports Betting\u2122 app from a unsupported location.\n\nLocal regulations prohibit us from allowing you to access or use information\u2019s provided on our app.\n\nWe cannot accept any access from this Jurisdiction at current time.\n\nIf you believe you have been incorrectly prohibited to access Sports Betting\u2122 app, please contact us at contact@app-support.example",
                    "Sports Betting\u2122", ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon));
            appStateDialog.showDialog();
        } else {
            // Any other result shows the no-data dialog with this activity as its delegate. It is
            // not shown if the activity is already finishing, because a dialog attached to a
            // closing window can fail.
            final NoDataDialog noDataDialog = SbUtil.makeNoDataDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                    (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData, downloadDataFinished);
            noDataDialog.delegate = this;
            if (!isFinishing())
                    noDataDialog.noDataDialog();
        }

    }

    /**
     * Dialog callback: a true value re-runs Facebook login setup. Both branches return false.
     */
    @Override
    public boolean checkFinish(boolean finish) {
        if (finish) {
            prepareFacebookLogin();
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same handling as checkFinish(): a true value re-runs Facebook login setup, and false is
     * returned either way.
     */
    @Override
    public boolean checkData(boolean dataDownloaded) {
        if (dataDownloaded) {
            prepareFacebookLogin();
            return false;
        }
        else {
            return false;
        }
    }

    /**
     * Called by the spinner adapter. With open set to true, it flags a language change and, when
     * online, shows a new progress dialog and calls the change service with changedLangDelegate().
     * When offline, the flag stays set, so the next successful download redraws the texts instead
     * of opening MainActivity.
     */
    @Override
    public void delegateLangugage(boolean open) {
        if(open){
            changedLanguage = true;
            if (SbUtil.isNetworkConnected(getApplicationContext())) {
                progressBarDialog = new ProgressBarDialog(this);
                progressBarDialog.show();
                SbUtil.callChangeService(getApplicationContext(),this::changedLangDelegate);
            } else {
                NoInternetDialog noInternetDialog = SbUtil.makeNoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
        }

    }

    @Override
    public void changedLangDelegate(String result) {
        // "OK" reloads the data, and downloadDelegate() then sees changedLanguage and calls
        // prepareTexts(). On failure without appTerms, the notification text here is empty rather
        // than the English fallback.
        if(result.equals("OK")){
            new DownloadData(getApplicationContext(), this);
        }
        else {
            if (progressBarDialog != null)
                progressBarDialog.dismiss();
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(),
                    appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "",
                    Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }

    }
}
