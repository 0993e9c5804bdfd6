/*
 * A DialogFragment that collects an email and password, checks them locally and passes them to
 * LoginUser, which reports back through this fragment's AsyncResponse.delegate. onCreateView
 * inflates the layout and pulls the app terms from the SortedData stored in the application
 * singleton. Only then does it label the views and wire the button, since setupTexts reads those
 * terms. On an "OK" result it starts DownloadData with the hosting SplashScreen; any other result
 * is shown as an error notification.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allazo.R;
import com.allazo.activities.SplashScreen;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.LoginUser;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class LoginDialog extends DialogFragment implements AsyncResponse {

    private View view;
    private Context context;
    private EditText email, password;
    private RelativeLayout button;
    private TextView btnTxt, loginTxt, emailHint, passHint;
    /**
     * Holds this fragment so the click listener's anonymous class can pass it to LoginUser as the
     * callback.
     */
    private AsyncResponse asyncResponse = this;
    private AVLoadingIndicatorView progressBar;
    /**
     * Click feedback that fades the button from full to 20% opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
    private LinkedHashMap<String, String> appTerms;
    private Bundle bundle;
    private SortedData sortedData;
    private SplashScreen splashScreen;
    private RelativeLayout rlNotification;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.login_dialog, container, false);
        context = view.getContext();
        email = view.findViewById(R.id.email);
        password = view.findViewById(R.id.password);
        button = view.findViewById(R.id.button);
        btnTxt = view.findViewById(R.id.tvButton);
        rlNotification = view.findViewById(R.id.rlNotification);
        progressBar = view.findViewById(R.id.progress_bar);
        loginTxt = view.findViewById(R.id.login_txt);
        emailHint = view.findViewById(R.id.email_hint);
        passHint = view.findViewById(R.id.password_hint);


        // Without a stored SortedData, appTerms stays null. setupTexts then changes nothing, and
        // the error notices fall back to their English defaults.
        Object object = MyApplication.getInstance().get("mainObject");
        if (object != null) {
            sortedData = (SortedData) object;
            appTerms = sortedData.getAppTerms();
        }

        setupTexts();

        createButtons();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog with getTheme().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window animations are set on every start, once the dialog exists.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty onBackPressed swallows the back key, so pressing it does nothing while this
        // dialog is shown.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {

            }
        };
    }

    private void createButtons() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Both fields are mandatory.
                if (email.getText().toString().equals("") || password.getText().toString().equals("")) {
                    String stringToSend = "Error! Please fill all mandatory fields.";
                    stringToSend = appTerms != null && appTerms.get("err_mandatory") != null ? appTerms.get("err_mandatory") : stringToSend;
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, stringToSend, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                } else {
                    // The only format check is whether the address contains '@'. For example,
                    // "user@x" passes, while "user.x" shows the check_email notice.
                    if (email.getText().toString().contains("@")) {
                        // LoginUser is given this fragment as its callback; the spinner stays
                        // visible until delegate hides it.
                        new LoginUser(context, email.getText().toString(), password.getText().toString(), asyncResponse);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        String stringToSend = "Please check your mail again!";
                        stringToSend = appTerms != null && appTerms.get("check_email") != null ? appTerms.get("check_email") : stringToSend;
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, stringToSend, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }

                }
            }
        });
    }

    private void setupTexts() {
        if (appTerms != null) {
            // Each label uses its term when present, else an English default. None of this runs
            // when the map is null.
            btnTxt.setText((appTerms.get("login_btn") != null ? appTerms.get("login_btn") : "Login"));

            loginTxt.setText((appTerms.get("blocked_country_title") != null ?
                    appTerms.get("blocked_country_title") : "Please Login to Continue!"));

            emailHint.setHint(appTerms.get("register_email") != null ? appTerms.get("register_email") : "Email");
            passHint.setHint(appTerms.get("register_password") != null ? appTerms.get("register_password") : "Password");
        }
    }

    @Override
    public void delegate(String result) {
        // The spinner is hidden before either branch, so it goes away on success and on error
        // alike.
        progressBar.setVisibility(View.GONE);
        // result must not be null. Only the exact string "OK" counts as success; any other text is
        // shown to the user as the error message, and the hosting activity must be a SplashScreen
        // for the cast below.
        if (result.equals("OK")) {
            // As after LoginActivity's login, the user's data is downloaded again; the splash's
            // downloadDelegate stores it and opens MainActivity.
            new DownloadData(context.getApplicationContext(), (SplashScreen) getActivity());
        } else {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, result, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

}
