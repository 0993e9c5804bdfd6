/*
 * Runs the sign-up screen: it collects an e-mail, password, first and last name and an optional
 * mobile number, checks them, and sends them to the server through RegisterUser, whose answer
 * comes back in delegate(). Labels and the terms line are read from the app-wide store that
 * MyApplication holds, under the "mainObject" and "mainXml" keys, with English defaults for
 * missing keys. When the app returns from the background, onResume() downloads the data again;
 * downloadDelegate() writes the new objects back into that same store and picks which dialog to
 * show. Dialogs created along the way are kept in fields so onStop(), onResume() and the callbacks
 * can remove them.
 */
package com.allazo.activities;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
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
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.main.RegisterAsyncResponse;
import com.mivovel.main.RegisterUser;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * User registers by typing e-mail, password, first name, last name and mobile number of user.
 */
public class RegisterFirstActivity extends ActivityHiddenKeyboard implements RegisterAsyncResponse, UtilResponse, DownloadDataResponse, DataDialogResponse {
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.tvButton)
    TextView btnTxt;

    @BindView(R.id.relative)
    RelativeLayout mainLayout;
    @BindView(R.id.button)
    RelativeLayout button;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.image_back)
    ImageView logoAnimate;
    @BindView(R.id.main_content)
    RelativeLayout mainContent;

    @BindView(R.id.reg_title)
    TextView regTitle;
    @BindView(R.id.email_hint)
    TextView emailHint;
    @BindView(R.id.password_hint)
    TextView passHint;
    @BindView(R.id.first_hint)
    TextView firstHint;
    @BindView(R.id.last_hint)
    TextView lastHint;
    @BindView(R.id.mobile_hint)
    TextView mobileHint;
    @BindView(R.id.tvOptional)
    TextView tvOptional;

    /**
     * A single instance is shared by every tap on the register button, so each tap replays the
     * same fade from full to 20% opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
    /**
     * Read from the app-wide store when the instance is built, before onCreate() runs, so the font
     * must already be stored under "helvetica" by then.
     */
    Typeface helvetica = (Typeface) MyApplication.getInstance().get("helvetica");

    /**
     * Holds the latest request started by register(); its result arrives through delegate().
     */
    RegisterUser registerUser;

    /**
     * The same object as this, set in onCreate() and passed by register() as both the owner and
     * the delegate of the no-internet dialog.
     */
    private RegisterFirstActivity registerFirstActivity;
    private SortedData sortedData;
    /**
     * Map of label key to text taken from the stored data; stays null when nothing was stored
     * under "mainObject", and then labels and the terms line keep their layout values.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * Created at most once per activity, in downloadData() or register(); because nothing here
     * sets it back to null, later offline attempts reuse it without showing it again.
     */
    private NoInternetDialog nid;
    /**
     * Set back to null after a successful download, so the next failed download builds a new
     * dialog instead of only hiding its progress bar.
     */
    private NoDataDialog ndd;
    private ProgressBarDialog progressBarDialog;
    private MaintenanceAppStateDialog maintenanceAppStateDialog;

    @BindView(R.id.top_relative)
    RelativeLayout topRelative;
    @BindView(R.id.scroll_view)
    LinearLayout scrollView;
    @BindView(R.id.emailInput)
    LinearLayout emailInput;
    @BindView(R.id.passwordInput)
    LinearLayout passwordInput;
    @BindView(R.id.firstNameInput)
    LinearLayout firstNameInput;
    @BindView(R.id.lastNameInput)
    LinearLayout lastNameInput;
    @BindView(R.id.mobileInput)
    LinearLayout mobileInput;

    private VersionProtectDialog versionProtectDialog;
    /**
     * Filled only by a successful download that brings data; until then it is null when handed to
     * the no-internet and no-data dialogs.
     */
    private SortedData mainData;
    private MainXml mainXml;
    /**
     * Set true on a successful download and false just before a no-data dialog is built, which
     * receives this value.
     */
    private boolean downloadDataFinished = false;

    private boolean emailClicked = false;

    /**
     * Start of the visible period, in milliseconds, which onStop() uses to work out how long the
     * screen was shown.
     */
    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    /**
     * Hides the keyboard, reports the time on screen and takes down the dialogs this screen may
     * still be showing.
     */
    @Override
    protected void onStop() {
        super.onStop();

        hideKeyboard(email);

        // Whole seconds on screen; integer division drops the remainder, so 95,400 ms becomes 95.
        long elapsedTime = (System.currentTimeMillis() - currentTime)/1000;
        SbUtil.measureTime(getApplicationContext(), elapsedTime);

        //reset
        if (maintenanceAppStateDialog != null) {
            maintenanceAppStateDialog.removeDialog();
        }
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
        if (versionProtectDialog != null) {
            versionProtectDialog.removeDialog();
        }
    }

    /**
     * Builds the screen: inflates the layout, binds views, reads stored data, then sets up
     * listeners, labels and the terms line before starting the header animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        registerFirstActivity = this;
        // Must follow setContentView() and come before any bound field is used; the arrow listener
        // and setupViews() below rely on the views being bound.
        ButterKnife.bind(this);
        progressBarDialog = new ProgressBarDialog(this);

        // May be null if nothing was stored yet; appTerms is only filled when it is present.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");

        // The back arrow fades itself and then goes back through onBackPressed(), so it uses the
        // same fade transition as the system back key.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                onBackPressed();
            }
        });

        setupViews();
        setupTexts();
        fillConditionString();

        // The header slide reads the logo's height, which a view only has after its first layout;
        // posting with a 700 ms delay runs it after onCreate() has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHeaderLogo();
            }
        }, 700);
    }

    /**
     * Slides the whole layout up by the logo's height over one second, then fades the main content
     * to full opacity over another second; a 120 px logo moves mainLayout to a translationY of
     * -120.
     */
    private void animateHeaderLogo() {
        int height = logoAnimate.getHeight();

        int[] location = new int[2];
        mainLayout.getLocationOnScreen(location);

        mainLayout.animate().translationY(-height).setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mainContent.animate().alpha(1).setDuration(1000).start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default exit animation for a fade; it must run right after the activity begins
        // to finish to take effect.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Reports a visit with the user id from getUserR(), falling back to getUserD() when getUserR()
     * is "0", then refreshes the data if the app was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "20001");
        } else {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "20001");
        }

        if (MyApplication.wasInBackground) {
            // The flag is cleared before the download starts, so returning to this screen only
            // starts one refresh per trip to the background.
            MyApplication.wasInBackground = false;
            downloadData();
        }

        //remove noInternetDialog
        if (nid != null) {
            nid.removeNoInternetDialog();
        }
    }

    /**
     * Data is filled with terms and condition text.
     */
    private void fillConditionString() {
        // Joins four parts into "part1 part2 part3 part4" with single spaces, then bolds, colors
        // and makes clickable the second part (terms) and the fourth part (privacy); each part
        // falls back to an English default when its key is missing.
        if (appTerms != null) {
            //Default texts are used where no terms are given
            String part1 = "By using the Sports Betting\u2122 app you agree to";
            if (appTerms.get("terms_cond_0") != null) {
                part1 = appTerms.get("terms_cond_0");
            }
            String part2 = "Terms and Conditions";
            if (appTerms.get("terms_cond_1") != null) {
                part2 = appTerms.get("terms_cond_1");
            }
            String part3 = "&";
            if (appTerms.get("terms_cond_2") != null) {
                part3 = appTerms.get("terms_cond_2");
            }
            String part4 = "Privacy policy.";
            if (appTerms.get("terms_cond_3") != null) {
                part4 = appTerms.get("terms_cond_3");
            }

            // Opens the terms page in WebActivity; the link is the stored terms link with the
            // language code appended, or only the language code when mainXml is null.
            ClickableSpan conditionSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_link", (mainXml != null ? mainXml.getHeader().getAppTermsLink() : "") + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(intent);
                }
            };

            // Same as the terms span, but with the stored privacy link.
            ClickableSpan abstractSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_link", (mainXml != null ? mainXml.getHeader().getAppPrivacyLink() : "") + SbSettings.getLanguage(getApplicationContext()));
                    startActivity(intent);
                }
            };

            // Span offsets come from the part lengths: with "Use", "Terms", "&" and "Privacy" the
            // text is "Use Terms & Privacy", the terms span covers 4 to 9 and the privacy span
            // covers 12 to 19, skipping the three separating spaces.
            SpannableString spString = new SpannableString(part1 + " " + part2 + " " + part3 + " " + part4);
            //bold font
            spString.setSpan(new StyleSpan(Typeface.BOLD), part1.length() + 1, part1.length() + 1 + part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(new StyleSpan(Typeface.BOLD), part1.length() + 1 + part2.length() + 1 + part3.length() + 1, part1.length() + 1 + part2.length() + 1 + part3.length() + 1 + part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //clickable string
            spString.setSpan(conditionSpan, part1.length() + 1, part1.length() + 1 + part2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spString.setSpan(abstractSpan, part1.length() + 1 + part2.length() + 1 + part3.length() + 1, part1.length() + 1 + part2.length() + 1 + part3.length() + 1 + part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //checking if dark mode is turned on if it is then link text color is white
            if (SbSettings.getDarkModeOn(getApplicationContext())) {
                spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)), part1.length() + 1, part1.length() + 1 + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_color_white)), part1.length() + 1 + part2.length() + 1 + part3.length() + 1, part1.length() + 1 + part2.length() + 1 + part3.length() + 1 + part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)), part1.length() + 1, part1.length() + 1 + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_dark_color)), part1.length() + 1 + part2.length() + 1 + part3.length() + 1, part1.length() + 1 + part2.length() + 1 + part3.length() + 1 + part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            condition.setText(spString);
            //checking if dark mode is turned on if it is then base text color is gray
            if (SbSettings.getDarkModeOn(getApplicationContext())) {
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.main_light_gray));
            } else {
                condition.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue_color));
            }
            // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpans,
            // so neither link would open.
            condition.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Starts a download whose result arrives in downloadDelegate() and shows the progress dialog
     * meanwhile; when offline it shows the no-internet dialog instead, but only if none was
     * created before.
     */
    private void downloadData() {
        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            new DownloadData(getApplicationContext(), this);
            if (progressBarDialog != null) {
                progressBarDialog.show();
            }
        } else {
            if (nid == null) {
                nid = SbUtil.makeNoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("latoRegular"), mainData);
                nid.delegate = this;
                nid.showNoInternetDialog();
            }
        }
    }

    /**
     * Data is filled with labels text.
     */
    private void setupTexts() {
        // Sets each label from its key in appTerms, using the English default when the key is
        // missing; nothing is changed when appTerms is null.
        if (appTerms != null) {
            //Register title
            regTitle.setText(appTerms.get("register_title") != null ? appTerms.get("register_title") : "REGISTER");
            //Email hint
            emailHint.setText(appTerms.get("register_email") != null ? appTerms.get("register_email") : "Email");
            //Password hint
            passHint.setText(appTerms.get("register_password") != null ? appTerms.get("register_password") : "Password");
            //First name hint
            firstHint.setText(appTerms.get("register_firstname") != null ? appTerms.get("register_firstname") : "First Name");
            //Last name hint
            lastHint.setText(appTerms.get("register_lastname") != null ? appTerms.get("register_lastname") : "Last Name");
            //Mobile phone hint
            mobileHint.setText(appTerms.get("register_mobile") != null ? appTerms.get("register_mobile") : "Mobile Phone*");
            //Optional field
            tvOptional.setText(appTerms.get("register_optionalField") != null ? appTerms.get("register_optionalField") : "*Highly recommended but optional");
            //Register button text
            btnTxt.setText(appTerms.get("register_btn") != null ? appTerms.get("register_btn") : "Register");
        }
    }

    /**
     * Customization of the EditText and Button.
     */
    private void setupViews() {
        // Applies the shared font to all five inputs and wires the register button, which fades on
        // tap and then runs the checks.
        email.setTypeface(helvetica);
        hideKeyboard(email);
        password.setTypeface(helvetica);
        lastName.setTypeface(helvetica);
        firstName.setTypeface(helvetica);
        mobile.setTypeface(helvetica);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                checkDataAndRegister();
            }
        });
    }

    /**
     * Validation order decides which single error is shown: no connection first, then an empty
     * e-mail, password, first or last name, then a bad e-mail, then a short password; the mobile
     * number is never required.
     */
    private void checkDataAndRegister() {
        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            if (!email.getText().toString().equals("") && !password.getText().toString().equals("") &&
                    !lastName.getText().toString().equals("") && !firstName.getText().toString().equals("")) {
                // A password passes only with more than five characters, so "abc12" fails and
                // "abc123" passes; if both the e-mail and the password fail, only the e-mail
                // message is shown.
                if (SbUtil.checkRegex(email.getText().toString()) && password.length() > 5) {
                    // The progress dialog is shown after the request has been started; delegate()
                    // dismisses it when the answer comes back.
                    register();
                    if (progressBarDialog != null) {
                        progressBarDialog.show();
                    }
                } else {
                    if (!SbUtil.checkRegex(email.getText().toString())) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                                appTerms != null && appTerms.get("err_wrong_emailpass") != null ? appTerms.get("err_wrong_emailpass") :
                                        "Wrong email or password!", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    } else if (password.length() < 6) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                                appTerms != null && appTerms.get("register_short_pass") != null ? appTerms.get("register_short_pass") :
                                        "Your password is to short, it must contain at least 6 characters.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                }
            } else {
                // Shown when any of the four required fields is empty, with the stored text or an
                // English default.
                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                        appTerms != null && appTerms.get("err_mandatory") != null ? appTerms.get("err_mandatory") :
                                "Error! Please fill all mandatory fields.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
            }
        } else {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(),
                    appTerms != null && appTerms.get("noInternetSubtitle") != null ? appTerms.get("noInternetSubtitle") :
                            "There is no Internet connection. Please check your Internet connection.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    /**
     * Checks the connection again and starts the request with the typed values and this activity
     * as callback; when offline it falls back to the no-internet dialog, built only once.
     */
    private void register() {
        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            registerUser = new RegisterUser(getApplicationContext(), email.getText().toString(), password.getText().toString(),
                    firstName.getText().toString(), lastName.getText().toString(), mobile.getText().toString(), "", this);
        } else {
            if (nid == null) {
                nid = SbUtil.makeNoInternetDialog(registerFirstActivity, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
                nid.delegate = registerFirstActivity;
                nid.showNoInternetDialog();
            }
        }
    }

    /**
     * Delegate from RegisterUser class.
     */
    @Override
    public void delegate(String result, String message) {
        // The progress dialog is dismissed first, so it goes away whatever the result of the
        // registration.
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
        // Only the exact string "OK" counts as success; any other result shows the returned
        // message as an error notification.
        if (result.equals("OK")) {
            // E-mail, password and the server message go to LoginActivity inside one bundle under
            // the "bundle" extra, and the full name is saved as "First Last" first; this screen
            // stays on the back stack.
            Bundle bundle = new Bundle();
            bundle.putString("email", email.getText().toString());
            bundle.putString("password", password.getText().toString());
            bundle.putString("response", message);
            SbSettings.setUserName(getApplicationContext(), firstName.getText().toString() + " " + lastName.getText().toString());
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            i.putExtra("bundle", bundle);
            startActivity(i);
        } else {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    /**
     * Callback through the UtilResponse interface: a true value runs the checks and the
     * registration again; the method always returns false.
     */
    @Override
    public boolean checkFinish(boolean value) {
        if (value) {
            checkDataAndRegister();
        }
        return false;
    }

    /**
     * Handles the download answer: it first takes down the progress, maintenance and no-internet
     * dialogs, then branches on the result string.
     */
    @Override
    public void downloadDelegate(String result, SortedData data, MainXml xml, UserAddServ userAddServ, boolean showLoginScreen, String currency, int loginNumber) {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
        if (maintenanceAppStateDialog != null) {
            maintenanceAppStateDialog.removeDialog();
        }
        // remove noInternetDialog
        if (nid != null) {
            nid.removeNoInternetDialog();
        }
        // On "OK" the currency and each non-null object are stored in the app-wide store under the
        // keys onCreate() reads, so later screens see the new data.
        if (result.equals("OK")) {
            MyApplication.getInstance().set("mainCurrency", currency);
            downloadDataFinished = true;
            if (data != null) {
                this.mainData = data;
                MyApplication.getInstance().set("mainObject", data);
            }
            if (xml != null) {
                MyApplication.getInstance().set("mainXml", xml);
            }
            if (userAddServ != null) {
                MyApplication.getInstance().set("userAddServ", userAddServ);
            }
            if (ndd != null) {
                ndd.removeNoDataDialog();
                ndd = null;
            }

            // Version guard: when the active value is not "0" and the stored app version differs
            // from Constants.APP_VERSION_PROTECT, a dialog with the market link is shown;
            // otherwise the keyboard opens on the e-mail field.
            if (!userAddServ.getUserInfo().getVersionActiveProtectDroid().equals("0")) {
                if (!userAddServ.getUserInfo().getAppVersionProtectDroid().equals(Constants.APP_VERSION_PROTECT)) {
                    versionProtectDialog = new VersionProtectDialog(this, userAddServ.getUserAddHeader().getMarketLink());
                    versionProtectDialog.showDialog();
                } else {
                    showKeyboard(email);
                }
            } else {
                showKeyboard(email);
            }
        } else if (result.equals("maintenance_mode_on")) {
            // Both the maintenance and location results reuse one dialog class with different
            // texts and icons, and the field keeps it so onStop() and the next download can remove
            // it.
            maintenanceAppStateDialog = new MaintenanceAppStateDialog(this, "We expect to be back shortly. Thank you for your patience.", "The app is currently unavailable do the scheduled maintenance.",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon));
            maintenanceAppStateDialog.showDialog();
        } else if (result.equals("app_state_on")) {
            maintenanceAppStateDialog = new MaintenanceAppStateDialog(this,
                    "It appears you are accessing Sports Betting\u2122 app from a unsupported location.\n\nLocal regulations prohibit us from allowing you to access or use information\u2019s provided on our app.\n\nWe cannot accept any access from this Jurisdiction at current time.\n\nIf you believe you have been incorrectly prohibited to access Sports Betting\u2122 app, please contact us at contact@helpdesk.example", "Sports Betting\u2122",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon));
            maintenanceAppStateDialog.showDialog();
        } else {
            //Showing no data dialog
            if (ndd == null) {
                downloadDataFinished = false;
                ndd = SbUtil.makeNoDataDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("latoRegular"), mainData, downloadDataFinished);
                ndd.delegate = this;
                // Skipped when the activity is already finishing, so the dialog is not shown on a
                // screen that is closing.
                if (!isFinishing()) {
                    ndd.noDataDialog();
                }
            } else {
                if (ndd != null) {
                    ndd.removeProgressBar();
                }
            }
        }
    }

    /**
     * Callback through the DataDialogResponse interface: a false value starts another download;
     * the method always returns false.
     */
    @Override
    public boolean checkData(boolean value) {
        if (!value) {
            downloadData();
        }
        return false;
    }
}
