/*
 * A full-width dialog that hosts a StreakFragment in a child container and shows a header that
 * switches between the in-play and wallet amounts. Labels come from the shared SortedData stored
 * in MyApplication under "mainObject". The dialog passes itself to the child under
 * "streak_holder_fragment", and update() forwards refreshes to that child. The back key and the
 * arrow both pop the child back stack while it holds more than the first entry; otherwise they
 * dismiss the dialog and refresh MainActivity's message icon. A Timer swaps the header every 7
 * seconds through a main-thread Handler, and onDestroyView stops both.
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
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StreakHolderFragment extends DialogFragment implements Parcelable {

    private View view;
    private Context context;
    private FragmentManager fragmentManager;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    private Handler handler;
    private TimerTask task;
    private Timer timer;
    /**
     * Press feedback played on the avatar and the arrow: opacity drops from 1.0 to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private ImageView avatarImg;
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Tracks which header line is currently visible. It starts false, so the wallet line is
     * treated as showing first.
     */
    private boolean inPlayShowed = false;
    private StreakFragment fragment;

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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.streak_holder, container);
        // Fills the @BindView fields through StreakHolderFragment_ViewBinding. This must run
        // before the header, click and back setup below, because those dereference arrow, header
        // and the two text views.
        ButterKnife.bind(this, view);
        context = view.getContext();
        fragmentManager = getChildFragmentManager();
        // If "mainObject" is absent or null, appTerms stays null and prepareHeader writes the
        // amounts with an empty label prefix.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        if (SbSettings.getDarkModeOn(context)) {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header_dark_mode));
        } else {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header));
        }
        // prepareBackButton dereferences getDialog() without a null check, so this fragment must
        // be shown as a dialog and not embedded as a plain fragment.
        prepareHeader();
        prepareClicks();
        prepareBackButton();
        fragment = new StreakFragment();
        fragmentManager = getChildFragmentManager();
        Bundle args = new Bundle();
        // StreakPlaceBetFragment reads this same key from its arguments, which is how the holder
        // reaches the tab adapter further down.
        args.putParcelable("streak_holder_fragment", this);

        fragment.setArguments(args);
        // Adding the first StreakFragment to the back stack makes the count 1. The back handlers
        // pop only when the count is above 1, so they never pop this initial child and dismiss the
        // dialog instead.
        fragmentManager.beginTransaction().replace(R.id.fragment_streak, fragment).addToBackStack("streak_fragment").commit();
        avatarImg = view.findViewById(R.id.avatar);
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Opens the wagers dialog as a nested dialog through the child FragmentManager,
                // tagged "wagers_dialog".
                new WagersHolderFragment().show(fragmentManager, "wagers_dialog");
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the WideDialog theme; both must be set in onCreate,
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The entry animation style is applied to the window on every start, not only on the
            // first showing.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    /**
     * Before onCreateView has run, fragment is null and the call does nothing.
     */
    public void update() {
        if (fragment != null) {
            fragment.update();
        }
    }

    private void prepareHeader() {
        // The label falls back to "In play:" only when appTerms exists but lacks the key. When
        // appTerms is null, the prefix is empty. The amount is formatted with the currency stored
        // under "mainCurrency".
        inPlayHeaderTxt.setText((appTerms != null ? (appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:") : "") + SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency")));
        walletHeaderTxt.setText((appTerms != null ? (appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:") : "") + SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency")));

        // Each fade lasts 1000 ms, well inside the 7000 ms period, so it finishes before the next
        // swap begins.
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);

        // The Timer, Handler and task are created only when timer is null. onDestroyView nulls
        // timer, so a recreated view builds a fresh set.
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread. The Handler was created
                    // here during onCreateView on the main thread, so posting to it moves the view
                    // changes onto the UI thread.
                    handler.post(new Runnable() {
                        public void run() {
                            // Trace: at 7 s inPlayShowed is false, so in-play fades in and wallet
                            // hides, and the flag becomes true. At 14 s the branch reverses, and
                            // so on.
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
        // The first swap comes 7000 ms after setup, then one every 7000 ms.
        timer.schedule(task, 7000, 7000);
    }

    /**
     * Unlike the key listener and the arrow, this only pops and never dismisses when the stack
     * holds just the first entry.
     */
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops new posts. removeCallbacksAndMessages(null) drops runnables
        // already queued, so none of them touch views after the view is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void prepareBackButton() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one press from firing twice. Only the back key
                // is consumed; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    } else {
                        // The cast requires the host activity to be MainActivity, or a
                        // ClassCastException follows.
                        dismiss();
                        ((MainActivity) getActivity()).setupMessageIcon();
                    }
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }

        });

    }

    private void prepareClicks() {
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the back key: pop while more than the first child entry
                // remains, else dismiss and refresh the message icon.
                v.startAnimation(animation);
                {
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    } else {
                        dismiss();
                        ((MainActivity) getActivity()).setupMessageIcon();
                    }
                }
            }
        });
    }

}
