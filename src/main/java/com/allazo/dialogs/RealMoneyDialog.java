/*
 * Builds and shows a popup that lists sponsor entries followed by a game-mode entry in a
 * single-column RecyclerView, hosted by either a GameOddsFragment or, when that is null, a
 * MarchMadnessDialog. showDialog creates the Dialog first, then prepareRecycler builds the
 * RealMoneyAdapter around that dialog, and only then are items appended from the UserAddServ
 * header. Which sponsors appear depends on whether sponsor integration is on, the
 * deposit-restriction flag, each integration's balance and new-user flag, and stored click
 * counters. In the branch without sponsor integration, the integration list is pruned and stored
 * back into the UserAddServ header, so that shared object changes too. removeDialog dismisses the
 * popup.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.realmoneyadapter.GameModeItem;
import com.allazo.adapters.realmoneyadapter.IntegrationSponsorItem;
import com.allazo.adapters.realmoneyadapter.MainSponsorItem;
import com.allazo.adapters.realmoneyadapter.RealMoneyAdapter;
import com.allazo.adapters.realmoneyadapter.SecondSponsorItem;
import com.allazo.fragments.GameOddsFragment;
import com.mivovel.services.Integration;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RealMoneyDialog {

    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private RealMoneyAdapter realMoneyAdapter;
    private AVLoadingIndicatorView progressBar;
    private TextView headerTxt;
    private GameOddsFragment gameOddsFragment;
    /**
     * Fallback host: supplies context, fragment manager and display metrics whenever
     * gameOddsFragment is null.
     */
    private MarchMadnessDialog marchMadnessContext;
    private UserAddServ userAddServ;
    RelativeLayout rlNotification;
    /**
     * Localised labels keyed by "popup_title", "popup_subtitle" and "game_mode_txt"; null blanks
     * all three labels.
     */
    private LinkedHashMap<String, String> appTerms;

    public RealMoneyDialog(GameOddsFragment gameOddsFragment, MarchMadnessDialog marchMadnessContext, UserAddServ userAddServ, LinkedHashMap<String, String> appTerms) {
        this.gameOddsFragment = gameOddsFragment;
        this.userAddServ = userAddServ;
        this.marchMadnessContext = marchMadnessContext;
        this.appTerms = appTerms;
    }

    /**
     * Each call builds a fresh Dialog and adapter, replacing the previous references, so items
     * never carry over between calls.
     */
    public void showDialog() {

        // The fragment wins when both hosts are given; if both are null the Dialog constructor
        // below gets a null context.
        if (gameOddsFragment != null)
            context = gameOddsFragment.getContext();
        else
            context = marchMadnessContext.getContext();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the popup; the key listener below is the only built-in way out
        // besides removeDialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Back dismisses even though the dialog is not cancelable; returning true consumes
                // every key, so no key reaches other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
                    dialog.dismiss();
                }

                return true;
            }
        });

        dialog.setContentView(R.layout.real_money_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        recyclerView = dialog.findViewById(R.id.real_recycler);
        rlNotification = dialog.findViewById(R.id.rlNotification);
        progressBar = dialog.findViewById(R.id.progress_bar);
        headerTxt = dialog.findViewById(R.id.header);
        TextView selectOptions = dialog.findViewById(R.id.select_options);

        // Must run after dialog and rlNotification are assigned, because the adapter is
        // constructed with both.
        prepareRecycler();
        // A null map gives an empty header, while a map without the key falls back to the English
        // default.
        headerTxt.setText(appTerms != null ? appTerms.get("popup_title") != null ? appTerms.get("popup_title") : "Betting Options" : "");
        selectOptions.setText(appTerms != null ? appTerms.get("popup_subtitle") != null ? appTerms.get("popup_subtitle") : "Select between options!" : "");
        if (userAddServ != null) {

            // With integration on, the main sponsor is listed only if real money is enabled and
            // its id is non-empty, then each integration whose sponsor id differs from it.
            if (userAddServ.hasSponsorItegration) {

                if (SbUtil.isRealMoneyEnabled(context, userAddServ) && !userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals("")) {
                    realMoneyAdapter.addItem(new MainSponsorItem(userAddServ.getUserAddHeader().getSponsorInfo()));
                }
                ArrayList<Integration> checkIntegrations = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations();

                // Under deposit restriction an integration is listed only with a positive balance
                // or a new-user flag of "1"; an empty balance string is read as "0", so "" gives
                // 0.0 and is shown only for new users, while "12.5" passes.
                if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                    for (int k = 0; k < checkIntegrations.size(); k++) {
                        float realMoneyBalance = Float.parseFloat(checkIntegrations.get(k).getBalance().equals("") ? "0" : checkIntegrations.get(k).getBalance());
                        if (realMoneyBalance > 0 || (checkIntegrations.get(k).getNewUser().equals("1"))) {
                            // Skips the integration that duplicates the main sponsor, so the same
                            // sponsor is not listed twice.
                            if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(k).getSponsorId()))
                                realMoneyAdapter.addItem(new IntegrationSponsorItem(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(k)));
                        }
                    }
                } else {
                    for (int k = 0; k < checkIntegrations.size(); k++) {
                        if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(k).getSponsorId()))
                            realMoneyAdapter.addItem(new IntegrationSponsorItem(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(k)));
                    }
                }


            } else {

                // Without integration, entries matching the main sponsor id are first removed from
                // the list itself rather than merely skipped.
                ArrayList<Integration> checkIntegrations = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations();
                if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                    for (int k = 0; k < checkIntegrations.size(); k++) {
                        float realMoneyBalance = Float.parseFloat(checkIntegrations.get(k).getBalance().equals("") ? "0" : checkIntegrations.get(k).getBalance());
                        if (realMoneyBalance > 0 || (checkIntegrations.get(k).getNewUser().equals("1"))) {
                            if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                    checkIntegrations.remove(k);
                                    // Stepping back after remove keeps the element that shifted
                                    // into slot k from being skipped: with [A, B, A] and main A,
                                    // k=0 removes A giving [B, A], k returns to 0 and checks B,
                                    // then k=1 removes the last A.
                                    k -= 1;
                                }
                            }

                        }

                    }
                } else {
                    // Without deposit restriction every entry matching the main sponsor is
                    // dropped, regardless of balance.
                    for (int k = 0; k < checkIntegrations.size(); k++) {

                        if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                            if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                checkIntegrations.remove(k);
                                k -= 1;
                            }
                        }

                    }
                }

                // Writes the pruned list back into the header, so later readers of this
                // UserAddServ see the reduced list.
                userAddServ.getUserAddHeader().getSponsorIntegration().setIntegrations(checkIntegrations);

                // Unlike the integration branch, the main sponsor here needs only a non-empty id,
                // not the real-money check.
                if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals("")) {
                    realMoneyAdapter.addItem(new MainSponsorItem(userAddServ.getUserAddHeader().getSponsorInfo()));
                }
                if (userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size() > 0)
                    for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size(); i++) {
                        if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorId()))
                            realMoneyAdapter.addItem(new IntegrationSponsorItem(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i)));
                    }
            }


            // A second sponsor is offered only when the stored user value is not "0" and the
            // stored click count has reached the header's counter, e.g. counter 3 with 3 clicks
            // qualifies, 2 does not.
            if (!(SbSettings.getUserR(context).equals("0"))) {
                if (SbSettings.getCountRegisteredSponsorClicked(context) >= userAddServ.getUserAddHeader().getCounterSponsor()) {
                    if (realMoneyAdapter != null) {
                        boolean isSponsorLoadedInPopup = false;
                        // Scans every item added so far; the game-mode item is not yet present, so
                        // only sponsor items can match.
                        for (int i = 0; i < realMoneyAdapter.getItemCount(); i++) {

                            if (realMoneyAdapter.getItems().get(i) instanceof IntegrationSponsorItem) {
                                if (((IntegrationSponsorItem) realMoneyAdapter.getItems().get(i)).getIntegration().getSponsorId().equals(userAddServ.getUserAddHeader().getSecondSponsor().getSponsorId())) {
                                    isSponsorLoadedInPopup = true;
                                    break;
                                }
                            }

                            if (realMoneyAdapter.getItems().get(i) instanceof MainSponsorItem) {
                                if (((MainSponsorItem) realMoneyAdapter.getItems().get(i)).getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSecondSponsor().getSponsorId())) {
                                    isSponsorLoadedInPopup = true;
                                    break;
                                }
                            }
                        }
                        if (!isSponsorLoadedInPopup) {
                            // A counter of 0 always passes the click comparison above, so it is
                            // excluded here explicitly.
                            if (userAddServ.getUserAddHeader().getCounterSponsor() != 0) {
                                // Inserted at position 0 so the second sponsor heads the list
                                // instead of trailing it.
                                realMoneyAdapter.addSecondSponsor(0, new SecondSponsorItem(userAddServ.getUserAddHeader().getSecondSponsor()));
                            }
                        }
                    }
                }
            }
        }

        // Appended after every sponsor item, so game mode is always the last row.
        realMoneyAdapter.addItem(new GameModeItem(appTerms != null ? appTerms.get("game_mode_txt") != null ? appTerms.get("game_mode_txt") : "Game Mode" : ""));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Copies the current window attributes so that only gravity and size are overridden.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        if (gameOddsFragment != null) {
            // Half the screen height and 70% of its width, truncated: a 1080x1920 display gives
            // 960 px high and 756 px wide.
            layoutParams.height = (int) (gameOddsFragment.getResources().getDisplayMetrics().heightPixels * 0.5f);
            layoutParams.width = (int) (gameOddsFragment.getResources().getDisplayMetrics().widthPixels * 0.7f);
        } else {
            layoutParams.height = (int) (marchMadnessContext.getResources().getDisplayMetrics().heightPixels * 0.5f);
            layoutParams.width = (int) (marchMadnessContext.getResources().getDisplayMetrics().widthPixels * 0.7f);
        }

        dialog.show();
        // The computed size is applied to the window only after show().
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Uses the host's child fragment manager for the fragment, or the dialog host's fragment
     * manager otherwise; one grid column makes the grid behave like a vertical list.
     */
    private void prepareRecycler() {

        GridLayoutManager layoutManager;

        if (gameOddsFragment != null) {
            realMoneyAdapter = new RealMoneyAdapter(gameOddsFragment.getContext(), dialog, userAddServ, gameOddsFragment.getChildFragmentManager(), rlNotification, appTerms);
            layoutManager = new GridLayoutManager(gameOddsFragment.getContext(), 1);
        } else {
            realMoneyAdapter = new RealMoneyAdapter(marchMadnessContext.getContext(), dialog, userAddServ, marchMadnessContext.getFragmentManager(), rlNotification, appTerms);
            layoutManager = new GridLayoutManager(marchMadnessContext.getContext(), 1);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(realMoneyAdapter);

    }

    /**
     * Safe to call before showDialog, since a null dialog is skipped; otherwise dismisses the
     * dialog last built.
     */
    public void removeDialog() {
        if(dialog != null)
            this.dialog.dismiss();
    }
}
