/*
 * Shows a modal notice that a selected odd has changed, giving the old and new odd with labels
 * taken from a term map, and closes on its confirm button or the back key. The caller builds it
 * with the odds and terms, then calls showDialog; removeDialog may be called at any time
 * afterwards.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.allazo.R;

import java.util.LinkedHashMap;

public class OddChangedDialog {

    private Dialog dialog;
    private Context context;
    private Button confirmBtn;
    private TextView oddTxt, confirmTxt;
    private String selectedOdd = "";
    private String newOdd = "";
    private LinkedHashMap<String, String> appTerms;

    /**
     * Only stores the arguments; no views exist until showDialog builds the dialog.
     */
    public OddChangedDialog(Context context, String newOdd, String selectedOdd, LinkedHashMap<String, String> appTerms) {

        this.context = context;
        this.selectedOdd  = selectedOdd;
        this.newOdd  = newOdd;
        this.appTerms  = appTerms;
    }

    public void showDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, but the key listener below still dismisses
        // it on back and returns true, so no key event reaches anything else.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.odd_changed_layout);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        confirmBtn = (Button) dialog.findViewById(R.id.bet_confirm_btn);
        oddTxt = (TextView) dialog.findViewById(R.id.odd_changed_txt);

        confirmTxt = (TextView) dialog.findViewById(R.id.odd_confirm_txt);

        // A missing term key falls back to English text, while a null map leaves both labels
        // empty; for example, a map without "odd_desc" and odds "1.5" to "1.8" yields "Odd has
        // been changed from 1.5 to 1.8".
        oddTxt.setText(((appTerms != null) ? (appTerms.get("odd_desc") != null) ? appTerms.get("odd_desc") : "Odd has been changed from" : "") + " " + selectedOdd + " " + ((appTerms != null) ? (appTerms.get("to_txt") != null) ? appTerms.get("to_txt") : "to" : "") + " " + newOdd );
        confirmTxt.setText((appTerms != null) ? (appTerms.get("wanna_bet") != null) ? appTerms.get("wanna_bet") : "Wanna still bet?" : "");

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button only closes the dialog; the caller gets no callback.
                removeDialog();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Uses 70% of the screen width, truncated to whole pixels, so a 1080-pixel display gives
        // 756.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * .7f);

        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    public void removeDialog() {

        // Guards calls made before showDialog, when no dialog exists yet.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
