/*
 * Builds and shows the same sponsor and game-mode popup as RealMoneyDialog, hosted by a
 * MainActivity with a FragmentManager given by the caller. showDialog creates the Dialog,
 * prepareRecycler then builds the RealMoneyAdapter around it, and items are appended from the
 * UserAddServ header according to sponsor integration, deposit restriction, balances, new-user
 * flags and stored click counters. Without sponsor integration the integration list is pruned and
 * stored back into the header, changing that shared object. The popup is shown only while the
 * activity is not finishing, and removeDialog dismisses it.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.activities.MainActivity;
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

public class RealMoneyMainActivityDialog {

    private Dialog dialog;
    private RecyclerView recyclerView;
    private RealMoneyAdapter realMoneyAdapter;
    private AVLoadingIndicatorView progressBar;
    private TextView headerTxt;
    private GameOddsFragment gameOddsFragment;
    private MainActivity mainActivity;
    /**
     * Handed unchanged to the adapter for any fragment work the rows start.
     */
    private FragmentManager fragmentManager;
    private UserAddServ userAddServ;
    RelativeLayout rlNotification;
    private LinkedHashMap<String, String> appTerms;

    public RealMoneyMainActivityDialog(MainActivity mainActivity, FragmentManager fragmentManager, UserAddServ userAddServ, LinkedHashMap<String, String> appTerms) {
        this.userAddServ = userAddServ;
        this.mainActivity = mainActivity;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
    }

    /**
     * Builds a new Dialog and adapter on every call, replacing the previous references.
     */
    public void showDialog() {

        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // Back dismisses despite setCancelable(false); every key is consumed by returning true.
        // The lambda's dialog parameter shadows the field.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
                dialog.dismiss();
            }

            return true;
        });

        dialog.setContentView(R.layout.real_money_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        recyclerView = dialog.findViewById(R.id.real_recycler);
        rlNotification = dialog.findViewById(R.id.rlNotification);
        progressBar = dialog.findViewById(R.id.progress_bar);
        headerTxt = dialog.findViewById(R.id.header);
        TextView selectOptions = dialog.findViewById(R.id.select_options);

        // Must follow the findViewById calls, since the adapter receives the dialog and
        // rlNotification.
        prepareRecycler();

        // Null appTerms empties the labels; a missing key uses the English default.
        headerTxt.setText(appTerms != null ? appTerms.get("popup_title") != null ? appTerms.get("popup_title") : "Betting Options" : "");
        selectOptions.setText(appTerms != null ? appTerms.get("popup_subtitle") != null ? appTerms.get("popup_subtitle") : "Select between options!" : "");

        if (userAddServ != null) {

            if (userAddServ.hasSponsorItegration) {

                // With integration on, the main sponsor needs real money enabled and a non-empty
                // id; integrations are then listed unless they share its id.
                if (SbUtil.isRealMoneyEnabled(mainActivity, userAddServ) && !userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals("")) {
                    realMoneyAdapter.addItem(new MainSponsorItem(userAddServ.getUserAddHeader().getSponsorInfo()));
                }
                ArrayList<Integration> checkIntegrations = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations();

                // Deposit restriction "1" lists an integration only if its balance parses above 0
                // (empty counts as "0") or its new-user flag is "1".
                if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                    for (int k = 0; k < checkIntegrations.size(); k++) {
                        float realMoneyBalance = Float.parseFloat(checkIntegrations.get(k).getBalance().equals("") ? "0" : checkIntegrations.get(k).getBalance());
                        if (realMoneyBalance > 0 || (checkIntegrations.get(k).getNewUser().equals("1"))) {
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

                // Without integration, entries whose sponsor id equals the main sponsor's are
                // deleted from the list in place.
                ArrayList<Integration> checkIntegrations = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations();
                if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                    for (int k = 0; k < checkIntegrations.size(); k++) {
                        float realMoneyBalance = Float.parseFloat(checkIntegrations.get(k).getBalance().equals("") ? "0" : checkIntegrations.get(k).getBalance());
                        if (realMoneyBalance > 0 || (checkIntegrations.get(k).getNewUser().equals("1"))) {
                            if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                    checkIntegrations.remove(k);
                                    // Decrementing k rechecks the element that moved into the
                                    // removed slot, so adjacent duplicates are all removed.
                                    k -= 1;
                                }
                            }

                        }

                    }
                } else {
                    // No balance or new-user check applies when deposit restriction is not "1".
                    for (int k = 0; k < checkIntegrations.size(); k++) {

                        if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                            if (checkIntegrations.get(k).getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId())) {
                                checkIntegrations.remove(k);
                                k -= 1;
                            }
                        }

                    }
                }

                // Stores the pruned list back into the header, so other users of this UserAddServ
                // see the reduction.
                userAddServ.getUserAddHeader().getSponsorIntegration().setIntegrations(checkIntegrations);

                // Here the main sponsor needs only a non-empty id; real-money status is not
                // consulted.
                if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals("")) {
                    realMoneyAdapter.addItem(new MainSponsorItem(userAddServ.getUserAddHeader().getSponsorInfo()));
                }
                if (userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size() > 0)
                    for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size(); i++) {
                        if (!userAddServ.getUserAddHeader().getSponsorInfo().getSponsorId().equals(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorId()))
                            realMoneyAdapter.addItem(new IntegrationSponsorItem(userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i)));
                    }
            }


            // Settings are read through the application context; the second sponsor needs a stored
            // user value other than "0" and a click count at least the header counter.
            if (!(SbSettings.getUserR(mainActivity.getApplicationContext()).equals("0"))) {
                if (SbSettings.getCountRegisteredSponsorClicked(mainActivity.getApplicationContext()) >= userAddServ.getUserAddHeader().getCounterSponsor()) {
                    if (realMoneyAdapter != null) {
                        boolean isSponsorLoadedInPopup = false;
                        // Looks for the second sponsor among integration and main-sponsor items
                        // already added, stopping at the first match.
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
                            // Counter 0 would always satisfy the click check, so it is excluded
                            // here; otherwise the second sponsor goes to the top of the list.
                            if (userAddServ.getUserAddHeader().getCounterSponsor() != 0) {
                                realMoneyAdapter.addSecondSponsor(0, new SecondSponsorItem(userAddServ.getUserAddHeader().getSecondSponsor()));
                            }
                        }
                    }
                }
            }
        }

        // Added last, after any second sponsor was inserted at the front, so game mode stays the
        // final row.
        realMoneyAdapter.addItem(new GameModeItem(appTerms != null ? appTerms.get("game_mode_txt") != null ? appTerms.get("game_mode_txt") : "Game Mode" : ""));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Size is half the screen height by 70% of its width, computed before the finishing check.
        layoutParams.height = (int) (mainActivity.getResources().getDisplayMetrics().heightPixels * 0.5f);
        layoutParams.width = (int) (mainActivity.getResources().getDisplayMetrics().widthPixels * 0.7f);

        // Skips showing while the activity is finishing, so the popup is not attached to a window
        // that is going away.
        if (mainActivity != null && !(mainActivity.isFinishing())) {
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
        }

    }

    /**
     * One grid column gives a plain vertical list; the adapter gets the activity, this dialog and
     * the caller's fragment manager.
     */
    private void prepareRecycler() {

        realMoneyAdapter = new RealMoneyAdapter(mainActivity, dialog, userAddServ, fragmentManager, rlNotification, appTerms);
        GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(realMoneyAdapter);

    }

    /**
     * A no-op before showDialog; afterwards dismisses the most recently built dialog.
     */
    public void removeDialog() {
        if(dialog != null)
            this.dialog.dismiss();
    }
}
