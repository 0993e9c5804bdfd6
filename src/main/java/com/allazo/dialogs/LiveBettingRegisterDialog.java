/*
 * Shows a titleless dialog with registration-bonus text from a term map and a button that leads to
 * GuestActivity. The constructor keeps the context and terms and reads the shared mainXml object
 * from the application singleton. Each showDialog call creates a new Dialog, fills its texts,
 * wires the exit and register buttons and sizes the window after showing it. removeDialog
 * dismisses whichever dialog showDialog created last.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.settings.MyApplication;
import com.mivovel.services.MainXml;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

public class LiveBettingRegisterDialog {
    private Context context;
    private Dialog dialog;
    private TextView headerTxt, welcomeFirstTxt, welcomeSecondTxt, buttonTxt;
    private ImageView exit;
    private LinearLayout regMailBtn;
    /**
     * Fades a tapped button from full to 40% opacity as click feedback.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.4F);
    private LinkedHashMap<String, String> appTerms;
    private MainXml mainXml;

    public LiveBettingRegisterDialog(Context context, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.appTerms = appTerms;

        // mainXml stays null when the application holds none, which later leaves the bonus amount
        // empty.
        if (MyApplication.getInstance().get("mainXml") != null) {
            mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        }
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The dialog is not cancelable, yet this listener dismisses it on any key event, including
        // the back key. Returning false leaves the event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return false;
            }
        });
        dialog.setContentView(R.layout.live_betting_register_dialog);
        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        headerTxt = dialog.findViewById(R.id.header);
        welcomeFirstTxt = dialog.findViewById(R.id.welcome_first_txt);
        welcomeSecondTxt = dialog.findViewById(R.id.welcome_second_txt);
        buttonTxt = dialog.findViewById(R.id.register_mail);
        regMailBtn = dialog.findViewById(R.id.registerMailButton);
        exit = dialog.findViewById(R.id.exit);

        // Without terms, every text keeps the layout's default; with terms, a missing key gives an
        // empty string.
        if (appTerms != null) {
            headerTxt.setText(appTerms.get("welcome_bonus_header") != null ? appTerms.get("welcome_bonus_header") : "");
            welcomeFirstTxt.setText(appTerms.get("welcome_bonus_txt") != null ? appTerms.get("welcome_bonus_txt") : "");
            buttonTxt.setText(appTerms.get("continue_btn") != null ? appTerms.get("continue_btn") : "");

            try {
                // An empty subquote, or one without '#', leaves welcomeSecondTxt untouched. Any
                // exception while building it has the same result, because the catch below
                // swallows it.
                String subquote = "";
                if (appTerms.get("reg_subquote") != null) {
                    subquote = appTerms.get("reg_subquote");
                }
                String regBonus = (mainXml != null && mainXml.getHeader().getRegisterBonus() != null) ? mainXml.getHeader().getRegisterBonus() : "";
                regBonus = SbUtil.formatBonusNumber(regBonus);
                // the part between '#' markers is replaced by the highlighted bonus amount
                if (subquote.contains("#")) {
                    // Example: subquote "Win # today", currency "€" and bonus "100" give ["Win ",
                    // " today"] and the text "Win €100 today", highlighted from 4 to 8. A subquote
                    // ending in '#' keeps an empty second element.
                    String[] array = subquote.split("#", -1);
                    String currency = (String) MyApplication.getInstance().get("mainCurrency");
                    String bonusText = currency + regBonus;
                    int firstIndex = array[0].length();
                    int endIndex = bonusText.length() + firstIndex;
                    SpannableString ss = new SpannableString(array[0] + bonusText + array[1]);
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_blue_white)),
                            firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    welcomeSecondTxt.setText(ss);
                }


            } catch (Exception ignored) {
            }

        }

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                dialog.dismiss();
            }
        });

        regMailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                Intent i = new Intent(context, GuestActivity.class);
                // The dialog is closed and the hosting activity finished before GuestActivity
                // starts. The cast requires this dialog to be built with a MainActivity as its
                // context.
                removeDialog();
                ((MainActivity) context).finish();
                context.startActivity(i);
            }
        });

        float percentage = 0.55F;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The window takes 55% of screen height and 85% of its width, centred vertically. For
        // example, a 1080×1920 px display gives a 918×1056 px dialog.
        lp.height = (int) (percentage * context.getResources().getDisplayMetrics().heightPixels);
        lp.width = (int) (0.85F * context.getResources().getDisplayMetrics().widthPixels);
        dialog.show();
        // The computed size is applied after show(), onto the window the dialog has just
        // displayed.
        dialog.getWindow().setAttributes(lp);


    }

    /**
     * Does nothing before the first showDialog. After several calls it dismisses only the most
     * recent dialog, because each call overwrites the field.
     */
    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
