/*
 * Shows a wide, untitled dialog with a two-tab pager of bet pages for one game, built from the
 * "game" and "live_fragment" arguments and from values in the shared application store.
 * onCreateView first reads the app terms from the stored "mainObject". It then builds the header
 * background and tab views, the adapter, the rotating header, the back key and the tap handlers,
 * in that order, because setupAdapter attaches the tab views that setupLayouts inflates. A Timer
 * and a Handler swap the in-play and wallet header texts every seven seconds until onDestroyView
 * cancels them. While its view exists, the dialog is registered in the application store under
 * "fragment".
 */
package com.allazo.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.straightbetslipadapter.StraightBetSlipAdapter;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StraightBetSlipDialogFragment extends DialogFragment implements Parcelable {
    @BindView(R.id.sliding_tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    LockableViewPager viewPager;
  @BindView(R.id.arrow)
 ImageView arrow;
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    @BindView(R.id.header)
    RelativeLayout actionBar;

    private Context context;
    private View view;
    /**
     * Tracks which header text is showing; it starts false, so the first tick shows in-play and
     * hides wallet.
     */
    private boolean inPlayShowed = false;
    private StraightBetSlipAdapter straightBetSlipAdapter;
    private Game game;
    private View straightTab, betSlipTab;
    private LinkedHashMap<String, String> appTerms;
    /**
     * Press feedback that dims a tapped view from full to 20% opacity, shared by the arrow and
     * avatar taps.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
    private AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
    /**
     * Timer, handler and task are created together, once, in prepareHeader and stopped in
     * onDestroyView.
     */
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    /**
     * Child fragment manager, whose back stack the arrow tap pops and on which the wagers dialog
     * is shown.
     */
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private boolean liveFragment;
    private SortedData sortedData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is not null.
        view = inflater.inflate(R.layout.straight_bet_slip_dialog_fragment, container);
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        fragmentManager = getChildFragmentManager();
        if (bundle != null) {
            game = bundle.getParcelable("game");
            liveFragment = bundle.getBoolean("live_fragment");
        }

        // Without a stored main object, appTerms stays null and the tab and header labels fall
        // back to empty text instead of their English defaults.
        if (((SortedData) MyApplication.getInstance().get("mainObject"))!= null) {
            sortedData = ((SortedData) MyApplication.getInstance().get("mainObject"));
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }

        setupLayouts(container);
        setupAdapter();
        prepareHeader();
        prepareBackButton();
        prepareClicks();
        // Paired with the clear call in onDestroyView, which passes this same instance.
        MyApplication.getInstance().set("fragment", this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title and applies the wide dialog style before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set on every start, so the entry animation also applies when the dialog returns to
            // the foreground.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);

        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops further ticks. Nulling it lets a later prepareHeader build a
        // fresh timer, because a cancelled Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // Drops swap runnables already posted but not yet run, so none touches the header
            // views after they are gone.
            handler.removeCallbacksAndMessages(null);
        }
        MyApplication.getInstance().clear("fragment", this);
        super.onDestroyView();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    private void prepareHeader() {


        // Each label is the term, or its English default when the key is missing, followed by the
        // amount formatted in the stored "mainCurrency". With a missing "header_in_play" key it
        // reads "In play:" and then the amount, and with no terms at all only the amount shows.
        inPlayHeaderTxt.setText((appTerms!= null ? (appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:" ) : "")
                + SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency")));
        walletHeaderTxt.setText((appTerms!= null ? (appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:") : "")
                + SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency")));

        // Both fades last one second, well inside the seven-second swap period.
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's background thread, so view changes are posted
                    // to the handler, which was created on the thread that ran onCreateView.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Alternates on every tick: the visible text fades out and is set to
                            // GONE, the other fades in and is set to VISIBLE, then the flag flips.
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
        // The first swap comes 7000 ms after setup and then one every 7000 ms.
        timer.schedule(task, 7000, 7000);

    }

    private void prepareBackButton() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:


                            // With more than one child back stack entry, back pops one, otherwise
                            // it closes the dialog. For example, two entries pop to one, and the
                            // next back press dismisses.
                            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                                getChildFragmentManager().popBackStack();
                            } else {
                                dismiss();
                            }
                            // Returns false either way, so the key event is not reported as
                            // consumed.
                            return false;

                        default:
                            break;
                    }
                }
                return false;


            }
        });
    }


    private void prepareClicks() {
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animation);
                // Same rule as the back key, applied to the same child manager.
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                } else {
                    dismiss();
                }
            }
        });
        final ImageView avatar = view.findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // Each tap creates a new wagers dialog and shows it on the child manager under the
                // tag "wagers_dialog".
                WagersHolderFragment wagersHolderFragment = new WagersHolderFragment();
                wagersHolderFragment.show(fragmentManager, "wagers_dialog");
            }
        });
    }


    private void setupAdapter() {
        straightBetSlipAdapter = new StraightBetSlipAdapter(getChildFragmentManager(), game, this, context, liveFragment);
        viewPager.setSwipeable(false);
        // Tabs are linked before the adapter is set; setupWithViewPager then builds one tab per
        // adapter page, which getTabAt(0) and getTabAt(1) rely on.
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(straightBetSlipAdapter);
        tabs.getTabAt(0).setCustomView(straightTab);
        tabs.getTabAt(1).setCustomView(betSlipTab);
        // The stored "betSlipMultipleEnabled" value is unboxed, so the key must hold a Boolean.
        // When it is true, the dialog opens on the second tab.
        if ( (Boolean) MyApplication.getInstance().get("betSlipMultipleEnabled"))
            viewPager.setCurrentItem(1);


    }

    private void setupLayouts(ViewGroup container) {
        // The dark-mode setting picks which gradient backs the header bar.
        if (SbSettings.getDarkModeOn(context)) {
            actionBar.setBackgroundResource(R.drawable.gradient_header_dark_mode);
        } else {
            actionBar.setBackgroundResource(R.drawable.gradient_header);
        }
        // One tab layout is inflated twice as two separate views, not attached to container, so
        // each tab can own its view.
        straightTab = LayoutInflater.from(view.getContext()).inflate(
                R.layout.tab_bet_slip, container, false);
        betSlipTab = LayoutInflater.from(view.getContext()).inflate(
                R.layout.tab_bet_slip, container, false);

        TextView straightTabTxt = straightTab.findViewById(R.id.tab_txt);
        TextView betSlipTabTxt = betSlipTab.findViewById(R.id.tab_txt);
        // Labels use the "straightTab" and "betSlipTab" terms, with "Straight" and "Bet Slip" as
        // defaults when a key is missing.
        straightTabTxt.setText(appTerms != null ? (appTerms.get("straightTab") != null ? appTerms.get("straightTab") : "Straight") : "");
        betSlipTabTxt.setText(appTerms != null ? (appTerms.get("betSlipTab") != null ? appTerms.get("betSlipTab") : "Bet Slip") : "");

    }


}
