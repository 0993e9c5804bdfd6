/*
 * Shows a wager's legs in a dialog pinned to the right edge, filling the screen height and 30% of
 * its width. The constructor reads the shared app terms from the application store and takes the
 * wager's bet list, replacing a null list with an empty one. showDialog then builds the window,
 * sets a teaser or parlay title, hands the legs to the adapter and picks a dark-mode or standard
 * background. Each call to showDialog creates a new dialog, and removeDialog closes the most
 * recent one.
 */
package com.allazo.esports.dialogs;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.esports.adapters.wagers.ParlayDetailsEsportsAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EsportsParlayDialog {
    private ImageView closeBtn;
    private Dialog dialog;
    private RecyclerView betsRecycler;
    private Context context;
    private Wager wager;
    private ParlayDetailsEsportsAdapter parlayDetailsAdapter;
    /**
     * Localized labels keyed by term name; this stays null when the application store holds no
     * main object, and each title label then becomes empty.
     */
    private LinkedHashMap<String, String> appTerms;
    private SortedData sortedData;
    private ArrayList<Game> games;
    private TextView tvHeader;
    private LinearLayout mainLayout;

    public EsportsParlayDialog(Context context, Wager wager) {
        this.context = context;
        this.wager = wager;

        // The stored value is cast to SortedData, so the store must hold that type under this key.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }


        // Kept as a non-null list so the adapter can be built even for a wager that has no legs.
        games = wager.getAllBets();
        if (games == null)
            games = new ArrayList<>();
    }

    public void showDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog; the key listener below consumes every key
        // event and dismisses only on Back.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    dialogInterface.dismiss();
                return true;
            }
        });
        dialog.setContentView(R.layout.esports_dialog);


        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        betsRecycler = dialog.findViewById(R.id.recylerView);
        tvHeader = dialog.findViewById(R.id.tv_header);
        closeBtn = dialog.findViewById(R.id.close);
        mainLayout= dialog.findViewById(R.id.main_layout);

        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });




        String title = "";
        // A non-empty teaser odd or teaser points string marks the wager as a teaser. Each label
        // comes from the terms with an English default, but is empty when there are no terms at
        // all; with terms lacking these keys, 3 legs and 6 points, the title reads 'Teaser (3
        // Team, 6 Pts ' followed by the formatted odds and ')'.
        if (!wager.getTeaserOdd().equals("") || !wager.getTeaserPoints().equals("")) {
            tvHeader.setText((appTerms != null ?
                    (appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser") : "")
                    + " (" + String.valueOf(wager.getAllBets().size()) + " " + (appTerms != null ?
                    (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") + ", " + wager.getTeaserPoints() + " "
                    + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") + " " + SbUtil.formatOdds(context, wager.getTeaserOdd()) + ")");

        } else {
            // For a parlay the title is the term or 'Parlay', and it is empty when no terms were
            // loaded.
            tvHeader.setText(appTerms != null ?
                    (appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay") : title);
        }




        // This must run after betsRecycler is looked up above.
        prepareRecycleView();

        if (SbSettings.getDarkModeOn(context))
            mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black_sports));

        else
            mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.main_blue_color));


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Gravity pins the dialog to the right edge and centers it vertically.
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        // For example, on a 1080-pixel-wide display the panel is 324 pixels wide, and the int cast
        // drops any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.30);

        // The attributes are applied before show so the dialog first appears at this size and
        // position.
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }

    /**
     * Does nothing when showDialog has not yet created a dialog.
     */
    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }


    private void prepareRecycleView() {
        parlayDetailsAdapter = new ParlayDetailsEsportsAdapter(context, games, appTerms, wager);
        // A one-column grid gives each leg a full-width row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        betsRecycler.setLayoutManager(mLayoutManager);
        betsRecycler.setItemAnimator(new DefaultItemAnimator());
        betsRecycler.setAdapter(parlayDetailsAdapter);

    }


}
