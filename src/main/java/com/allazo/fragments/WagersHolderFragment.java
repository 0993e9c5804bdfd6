/*
 * Hosts the wagers screen as a wide dialog whose header alternates between an in-play amount and a
 * wallet amount. onCreate sets the dialog style, and onCreateView then binds views, installs the
 * arrow and back-key handlers and adds a WagersFragment to the child manager with itself in the
 * arguments. A timer swaps the two header lines every seven seconds; the timer and its handler are
 * shared state that onDestroyView cancels. Closing by arrow or back key on the last back-stack
 * entry dismisses the dialog and resets shared counters.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Being Parcelable lets the dialog pass itself to WagersFragment through Bundle.putParcelable.
 */
public class WagersHolderFragment extends DialogFragment implements Parcelable {
    private Bundle bundle;
    private Context context;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    private View view;
    /**
     * Flipped by each timer tick: false means the next tick shows the in-play line and hides the
     * wallet line.
     */
    private boolean inPlayShowed = false;
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;

    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    @BindView(R.id.header)
    RelativeLayout header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wagers_holder, container);
        ButterKnife.bind(this, view);

        context = view.getContext();
        // getDialog() inside prepareBackButton is usable here because a DialogFragment creates its
        // dialog before onCreateView runs.
        prepareClicks();
        prepareBackButton();

        fragment = new WagersFragment();
        fragmentManager = getChildFragmentManager();

        // A missing argument Bundle is replaced so that the holder can always be put into the
        // child's arguments.
        bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }

        if (SbSettings.getDarkModeOn(context)) {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header_dark_mode));
        } else {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header));
        }
        // WagersFragment reads this back under wager_holder and hands it to its tab adapter.
        bundle.putParcelable("wager_holder", this);

        fragment.setArguments(bundle);
        // This becomes the first back-stack entry, so a count of 1 means only the wagers screen is
        // shown, and both close paths then dismiss instead of popping.
        fragmentManager.beginTransaction().add(R.id.fragment_wager, fragment).addToBackStack("wager_fragment").commit();

        prepareHeader();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window animations are applied in onStart, once the dialog's window exists.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops future ticks, and clearing the handler drops any tick already
        // posted, so no animation runs on views being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }


    private void prepareHeader() {
        // Each line is a label followed by the amount formatted in the stored mainCurrency. The
        // label falls back to a default when its term is missing and is empty when no terms were
        // loaded.
        inPlayHeaderTxt.setText((appTerms != null ? appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:" : "") + SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency")));
        walletHeaderTxt.setText((appTerms != null ? appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:" : "") + SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency")));

        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);

        // Handler() binds to the thread calling prepareHeader, which is the main thread from
        // onCreateView, so the posted runnable may touch views.
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();

            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so the view changes are
                    // posted through handler instead of being made here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick swaps the lines. For example, at 7 s the in-play line
                            // fades in and the wallet line is hidden, at 14 s the wallet line
                            // returns, and at 21 s in-play shows again.
                            if (inPlayShowed) {
                                inPlayHeaderTxt.startAnimation(fadeOut);
                                walletHeaderTxt.startAnimation((fadeIn));

                                inPlayHeaderTxt.setVisibility(View.GONE);
                                walletHeaderTxt.setVisibility(View.VISIBLE);
                                inPlayShowed = false;
                            } else {
                                inPlayHeaderTxt.startAnimation(fadeIn);
                                walletHeaderTxt.startAnimation((fadeOut));
                                inPlayShowed = true;
                                inPlayHeaderTxt.setVisibility(View.VISIBLE);
                                walletHeaderTxt.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };

        }
        timer.schedule(task, 7000, 7000);
    }

    private void prepareBackButton() {
        getDialog()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        // Only ACTION_DOWN acts. Returning true consumes the back key, including
                        // ACTION_UP, so the dialog's own back handling never runs.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // A count above 1 means a screen was pushed over the first wagers
                            // entry, so back returns to it; otherwise the dialog closes.
                            if (fragmentManager.getBackStackEntryCount() > 1) {
                                fragmentManager.popBackStack();
                            } else {
                                dismiss();
                                ((MainActivity) getActivity()).enableAvatarClickListener();

                                // Closing clears the won/lost bet count and the parlay
                                // notification list held in the application store, when those
                                // objects are present.
                                SortedData sdata = (SortedData) MyApplication.getInstance().get("mainObject");
                                if (sdata != null && sdata.getNumWonLostBets() > 0)
                                    sdata.setNumWonLostBets(0);

                                UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
                                if (userAddServ != null)
                                    userAddServ.getDailiyWin().setParlayNotifs(new ArrayList<>());
                            }
                        }

                        return true;
                    }
                });
    }

    private void prepareClicks() {
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);

                // Same as the back-key branch: pop when more than one entry exists, otherwise
                // dismiss and reset the same shared state.
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                } else {
                    dismiss();
                    ((MainActivity) getActivity()).enableAvatarClickListener();

                    SortedData sdata = (SortedData) MyApplication.getInstance().get("mainObject");
                    if (sdata != null && sdata.getNumWonLostBets() > 0)
                        sdata.setNumWonLostBets(0);

                    UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
                    if (userAddServ != null)
                        userAddServ.getDailiyWin().setParlayNotifs(new ArrayList<>());
                }
            }
        });
    }

    /**
     * The parcel carries no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
