/*
 * Shows a modal notice that odds in a parlay bet slip have changed, using text supplied by the
 * caller. Confirming closes the notice and any place-bet dialogs it was given, then asks the
 * owning parlay fragment to update. The fragment is the one object this class depends on, giving
 * both the Context for the dialog and the update call.
 */
package com.allazo.dialogs;

import android.app.Dialog;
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
import com.allazo.fragments.BetSlipParlayFragment;

public class OddMultipleBetsChangedDialog {

    private Dialog dialog;
    private BetSlipParlayFragment context;
    private Button confirmBtn;
    private TextView oddTxt, confirmTxt;
    private PlaceBetDialogFragment placeBetDialogFragment;
    private PlaceBetDialogPredefiendValues placeBetDialogPredefiendValues;
    private String text, wannaBet;

    /**
     * Either place-bet dialog may be null and is then skipped on confirm.
     */
    public OddMultipleBetsChangedDialog(BetSlipParlayFragment context, PlaceBetDialogFragment placeBetDialogFragment, PlaceBetDialogPredefiendValues placeBetDialogPredefiendValues, String text, String wannaBet) {

        this.context = context;
        this.placeBetDialogFragment = placeBetDialogFragment;
        this.placeBetDialogPredefiendValues = placeBetDialogPredefiendValues;
        this.text = text;
        this.wannaBet = wannaBet;
    }

    public void showDialog() {

        // With a null fragment nothing is built or shown, and dialog stays null, so removeDialog
        // does nothing.
        if(context != null) {

            dialog = new Dialog(context.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            dialog.setContentView(R.layout.odd_multiple_bets_changed_dialog);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            confirmBtn = (Button) dialog.findViewById(R.id.bet_confirm_btn);
            oddTxt = (TextView) dialog.findViewById(R.id.odd_changed_txt);

            confirmTxt = (TextView) dialog.findViewById(R.id.odd_confirm_txt);

            // Both strings are shown exactly as passed, with no fallback text if they are null or
            // empty.
            oddTxt.setText(text);
            confirmTxt.setText(wannaBet);

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order matters: this notice closes first, then the place-bet dialogs, and
                    // only then does the fragment update, so the refresh runs after all of these
                    // dialogs have been dismissed.
                    removeDialog();
                    if (placeBetDialogFragment != null) {
                        placeBetDialogFragment.dismiss();
                    }
                    if (placeBetDialogPredefiendValues != null) {
                        placeBetDialogPredefiendValues.dismiss();
                    }
                    if (context != null) {
                        context.update();
                    }
                }
            });

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is 70% of the screen width from the fragment's resources, truncated to whole
            // pixels, so a 1080-pixel display gives 756.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * .7f);

            dialog.show();
            dialog.getWindow().setAttributes(params);
        }
    }

    public void removeDialog() {
        // Protects against a call made before a successful showDialog, which includes the case of
        // a null fragment.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
