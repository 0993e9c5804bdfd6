/*
 * Collects an account e-mail, checks it, and starts a RecoverUser request with this screen as its
 * listener; the answer comes back through delegate, which shows it in the notification bar. Labels
 * come from the terms of the data stored under "mainObject" in MyApplication, with English
 * defaults. A progress dialog covers the wait and is closed by delegate or when the screen stops.
 */
package com.allazo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allazo.R;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.main.RecoverAsyncResponse;
import com.mivovel.main.RecoverUser;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * Password recovery: the user types the account e-mail and RecoverUser asks the server to send a
 * new password. The answer is shown in the notification bar, like the login screen's messages.
 */
public class PasswordRecoveryActivity extends ActivityHiddenKeyboard implements RecoverAsyncResponse {

    private EditText email;
    private RelativeLayout rlNotification;
    /**
     * Created anew for each request in recoverPassword, so it is null until the first send.
     */
    private ProgressBarDialog progressBarDialog;
    /**
     * Stays null when no "mainObject" is stored; every label and message lookup then falls back to
     * its English text.
     */
    private LinkedHashMap<String, String> appTerms;
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        email = findViewById(R.id.email);
        rlNotification = findViewById(R.id.rlNotification);
        ImageView arrow = findViewById(R.id.arrow);
        RelativeLayout button = findViewById(R.id.button);

        // Read once here; data stored later in MyApplication does not change the labels of this
        // screen.
        SortedData sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        setupTexts();

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.2F));
                onBackPressed();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                recoverPassword();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A registered id of "0" marks a guest, so the stats go under the device user's id
        // instead.
        if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), Constants.passRecoveryActivity);
        } else {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), Constants.passRecoveryActivity);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed when the screen stops; the request may still answer later, and
        // delegate dismisses the same dialog again.
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back press so the closing screen fades out instead of using the default
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Localised labels replace the English defaults when their keys exist.
     */
    private void setupTexts() {
        // With no terms, none of the three labels is touched and the layout's own texts stay.
        if (appTerms != null) {
            ((TextView) findViewById(R.id.header_txt)).setText(appTerms.get(Constants.passRecTitle) != null ? appTerms.get(Constants.passRecTitle) : "PASSWORD RECOVERY");
            ((TextView) findViewById(R.id.email_hint)).setText(appTerms.get(Constants.regEmail) != null ? appTerms.get(Constants.regEmail) : "Email");
            ((TextView) findViewById(R.id.tvButton)).setText(appTerms.get(Constants.passRecBtn) != null ? appTerms.get(Constants.passRecBtn) : "Send");
        }
    }

    /**
     * Checks run in this order: e-mail filled, e-mail valid, network; then the request goes out.
     */
    private void recoverPassword() {
        String mail = email.getText().toString().trim();
        if (mail.equals("")) {
            showError(appTerms != null && appTerms.get(Constants.fill_mail) != null ? appTerms.get(Constants.fill_mail) : "Please fill your mail.");
        } else if (!SbUtil.checkRegex(mail)) {
            showError(appTerms != null && appTerms.get(Constants.check_email) != null ? appTerms.get(Constants.check_email) : "Please check your mail again!");
        } else if (!SbUtil.isNetworkConnected(getApplicationContext())) {
            showError(appTerms != null && appTerms.get(Constants.networkProblem) != null ? appTerms.get(Constants.networkProblem) : "No Internet Connection.");
        } else {
            hideKeyboard(email);
            // This screen is passed as the RecoverAsyncResponse, so the result arrives in
            // delegate, not here.
            new RecoverUser(getApplicationContext(), mail, Constants.APP_ID, this);
            // Shown after the request starts; a second send replaces the field with a new dialog.
            progressBarDialog = new ProgressBarDialog(this);
            progressBarDialog.show();
        }
    }

    private void showError(String text) {
        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), text, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
    }

    /**
     * "OK" shows the server's message as a success; otherwise the error text (the message, or
     * the status when the message is empty) is shown.
     */
    @Override
    public void delegate(String result, String message) {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
        // The result is compared with "OK" exactly; any other value, including a different case,
        // takes the error branch.
        if (result.equals("OK")) {
            SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS, getBaseContext(),
                    !message.equals("") ? message : "Please check your mail.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        } else {
            // With an empty message the raw result is shown instead, e.g. a result of "FAIL" with
            // message "" shows "FAIL".
            showError(!message.equals("") ? message : result);
        }
    }
}
