/*
 * Shows a fixed-size, non-cancelable welcome dialog over the guest activity that offers email
 * registration, Facebook login, or continuing as a guest. The constructor keeps the activity and
 * terms map and reads the cached main XML from the application store. showDialog builds a new
 * dialog on each call: it fills the labels from the terms with English fallbacks, colors the bonus
 * amount inside the description, and attaches three actions. Each action starts its next step and
 * then dismisses the dialog through removeDialog.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.activities.RegisterFirstActivity;
import com.allazo.settings.MyApplication;
import com.facebook.login.LoginManager;
import com.mivovel.services.MainXml;
import com.mivovel.settings.SbUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class WelcomeBonusDialog {

    private GuestActivity context;
    private LinkedHashMap<String, String> appTerms;
    private MainXml mainXml;
    private Dialog dialog;
    private TextView welcomeBonus;
    private TextView welcomeDetails;

    private LinearLayout regMailBtn;
    private LinearLayout facebookBtn;

    private TextView registerMail;
    private TextView loginFacebookTxt;
    private TextView guestTxt;

    /**
     * Fades from full opacity to 40%; the same animation is replayed on each button tap.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.4F);

    public WelcomeBonusDialog(GuestActivity activity, LinkedHashMap<String, String> appTerms) {
        this.context = activity;
        this.appTerms = appTerms;

        // mainXml stays null when nothing is cached, and showDialog then passes an empty bonus
        // string to the formatter.
        if (MyApplication.getInstance().get("mainXml") != null) {
            this.mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        }
    }

    public void showDialog() {

        // Each call replaces the stored dialog, so removeDialog only reaches the most recent one.
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Non-cancelable stops outside touches and the default back handling; the key listener
        // below brings back back-key dismissal on its own terms.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                // Returning true consumes every key event, so no other key reaches the dialog.
                return true;
            }
        });

        dialog.setContentView(R.layout.welcome_bonus_dialog);

        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        welcomeBonus = dialog.findViewById(R.id.welcome_bonus);
        welcomeDetails = dialog.findViewById(R.id.welcome_desc);

        registerMail = dialog.findViewById(R.id.register_mail);
        loginFacebookTxt = dialog.findViewById(R.id.login_facebook);
        guestTxt = dialog.findViewById(R.id.guest_txt);

        regMailBtn = dialog.findViewById(R.id.registerMailButton);
        facebookBtn = dialog.findViewById(R.id.facebookButton);

        // With no terms map, every label keeps its layout text and the description is left
        // untouched.
        if (appTerms != null) {
            welcomeBonus.setText(appTerms.get("welcome_bonus_header") != null ? appTerms.get("welcome_bonus_header") : "");
            registerMail.setText(appTerms.get("reg_with_email_btn") != null ? appTerms.get("reg_with_email_btn") : "Register with email");
            loginFacebookTxt.setText(appTerms.get("reg_with_fb_btn") != null ? appTerms.get("reg_with_fb_btn") : "Register with Facebook");
            guestTxt.setText(appTerms.get("reg_guest_btn") != null ? appTerms.get("reg_guest_btn") : "Continue as guest");
            // Any exception while building the description is dropped, and the description keeps
            // its layout text.
            try {

                //   _ "You have received a Welcome Bonus of #50.00 after the registration is completed."

                String subquote = "";

                if (appTerms.get("reg_subquote") != null) {
                    subquote = appTerms.get("reg_subquote");
                }

                String wlBonus = SbUtil.formatBonusNumber(mainXml != null && mainXml.getHeader().getRegisterBonus() != null ? mainXml.getHeader().getRegisterBonus() : "");

                // The "#" in the subquote marks where the currency and bonus go, and only that
                // part is colored. For example, "Bonus of #!" with currency "$" and bonus "50.00"
                // gives "Bonus of $50.00!", colored from 9 to 15. Without a "#", the description
                // keeps its layout text. A "#" at the very end leaves an empty second piece,
                // because split keeps trailing empty strings.
                if (subquote.contains("#")) {
                    // Only the first two pieces are used, so "a#b#c" gives "a", the bonus, then
                    // "b", and "c" is lost.
                    String[] splitStr = subquote.split("#", -1);

                    String bonusTxt = (String) MyApplication.getInstance().get("mainCurrency") + wlBonus;

                    SpannableString sa = new SpannableString(splitStr[0] + bonusTxt + splitStr[1]);

                    sa.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.golden_color)), splitStr[0].length(), splitStr[0].length() + bonusTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    welcomeDetails.setText(sa);
                }
            } catch (Exception ignored) {

            }

        }

        registerMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                Intent registerIntent = new Intent(context, RegisterFirstActivity.class);
                context.startActivity(registerIntent);
                removeDialog();
            }
        });

        facebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // The login request goes to the Facebook SDK with the activity as caller, asking
                // for email, photos and location read permissions; the dialog is dismissed right
                // after.
                runFacebookLogin();
                removeDialog();
            }
        });

        guestTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                Intent mainIntent = new Intent(context, MainActivity.class);
                context.startActivity(mainIntent);
                removeDialog();
            }
        });

        // The sizes are applied after show(). On a 1080 by 1920 screen the dialog becomes 918 wide
        // and 1056 tall.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;

        float dialogHeight = 0.55F;
        float dialogWidth = 0.85F;

        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * dialogHeight);
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * dialogWidth);
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Does nothing if showDialog was never called.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void runFacebookLogin() {

        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("email", "user_photos", "user_location"));

    }
}
