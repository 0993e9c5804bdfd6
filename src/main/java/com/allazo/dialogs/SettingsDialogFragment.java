/*
 * Shows a full-width, untitled dialog that hosts SettingsFragment in a child container, with a
 * header cycling between the in-play and wallet amounts. onCreateView reads app terms from the
 * shared "mainObject" entry, wires the arrow, the back key and the avatar, starts the header timer
 * and adds the root settings screen. onDestroy stops the timer. The arrow and the back key pop the
 * child back stack, and they dismiss the dialog once only the root screen remains.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.fragments.SettingsFragment;
import com.allazo.fragments.WagersHolderFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsDialogFragment extends DialogFragment {

    private View view;
    private Context context;
    private SortedData mainData;
    private LinkedHashMap<String, String> appTerms;
    /**
     * Each onCreateView assigns a new SettingsFragment here, even when it is not added.
     */
    private Fragment fragment;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    private FragmentManager fragmentManager;
    /**
     * Press feedback for the arrow and the avatar, fading toward 20% opacity.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private int time = 0;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Cross-fade pair for the header swap. prepareHeader sets each to 1000 ms.
     */
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    /**
     * Timer, handler and task are built together in prepareHeader and released in onDestroy.
     */
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    /**
     * Which header amount is visible. It starts false, so the first tick shows in-play.
     */
    private boolean inPlayShowed = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.settings_layout, container, false);

        // Must precede the prepare calls below, which use the bound arrow, header texts and action
        // bar.
        ButterKnife.bind(this, view);
        context = view.getContext();

        // May be null, in which case appTerms stays null and the labels are left out of the
        // header.
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
        }

        fragmentManager = getChildFragmentManager();
        prepareClicks();
        prepareBackButton();
        prepareHeader();
        fragment = new SettingsFragment();
        // An empty child back stack means first creation. After a restore the stack already holds
        // the settings entry, so nothing is added twice. commitAllowingStateLoss lets the commit
        // run even after state was saved.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_settings, fragment)
                    .addToBackStack("settings_fragment")
                    .commitAllowingStateLoss();
        }

        ImageView avatarImg = view.findViewById(R.id.avatar);
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Shown through the child manager, so it is nested in this dialog.
                DialogFragment dialog = new WagersHolderFragment();
                dialog.show(fragmentManager, "wagers_dialog");
            }
        });

        return view;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window animations are applied on each start, once the window exists.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the timer and queued posts here stops further swaps. A null timer makes the
        // next prepareHeader create a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void prepareHeader() {
        if(SbSettings.getDarkModeOn(context)){
            // Picks the action bar gradient from the stored dark-mode setting.
            actionBar.setBackgroundResource(R.drawable.gradient_header_dark_mode);
        } else
            actionBar.setBackgroundResource(R.drawable.gradient_header);

        // A missing term falls back to the English label. With appTerms null only the formatted
        // amount in the "mainCurrency" currency is shown.
        inPlayHeaderTxt.setText((appTerms != null ? appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:" : "") + (SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency"))));
        walletHeaderTxt.setText((appTerms != null ? appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:" : "") + (SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency"))));
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // Alternate the header between the in-play amount and the wallet amount every 7 seconds
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
            // The task fires on the Timer thread and posts the swap to the handler, so the views
            // are only changed on the UI thread that created it.
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: at 7 s in-play fades in and wallet hides. At 14 s they swap
                            // back.
                            if (inPlayShowed) {
                                inPlayHeaderTxt.startAnimation(fadeOut);
                                walletHeaderTxt.startAnimation(fadeIn);
                                inPlayHeaderTxt.setVisibility(View.GONE);
                                walletHeaderTxt.setVisibility(View.VISIBLE);
                                inPlayShowed = false;
                            } else {
                                inPlayHeaderTxt.startAnimation(fadeIn);
                                walletHeaderTxt.startAnimation(fadeOut);
                                inPlayShowed = true;
                                inPlayHeaderTxt.setVisibility(View.VISIBLE);
                                walletHeaderTxt.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
        }
        // The first swap comes after 7000 ms, then one every 7000 ms with a fixed delay.
        timer.schedule(task, 7000, 7000);
    }

    private void prepareBackButton() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key-down pops a screen or dismisses. Other keys are not consumed.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The root screen is back stack entry 1. With 2 or more entries back pops one,
                    // and at 1 the dialog is dismissed.
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    } else {
                        dismiss();
                    }
                }
                // Back key-up is consumed as well, so only the key-down acts.
                return true;
            }
        });
    }

    private void prepareClicks() {
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // The arrow follows the back key rule: pop above the root, dismiss at the root.
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                } else {
                    dismiss();
                }
            }
        });
    }

}
