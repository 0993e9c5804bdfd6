/*
 * Shows a wide dialog with no title. Its header switches between the in-play amount and the wallet
 * balance every seven seconds, and its body holds StatisticsFragment in a child back stack.
 * onCreateView binds the views, reads the app terms from the shared store, styles and fills the
 * header, wires the back key and the arrow, then adds the child. Both back paths pop the child
 * stack while it holds more than one entry, and dismiss the dialog otherwise. The header timer
 * started in prepareHeader stops in onDestroyView.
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
import com.allazo.dialogs.StatisticsFragment;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StatsHolderFragment extends DialogFragment implements Parcelable
{
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    @BindView(R.id.header)
    RelativeLayout header;
    private View view;
    private Context context;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    /**
     * Tells the next timer tick which header text is showing; it starts false, so the first tick
     * shows in-play.
     */
    private boolean inPlayShowed = false;
    /**
     * Dims a tapped view to 20% opacity as touch feedback on the arrow and the avatar.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    public StatsHolderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied again on every start; the null check covers use of the fragment without a
            // dialog.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_stats_holder, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        if (SbSettings.getDarkModeOn(context)) {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header_dark_mode));
        }
        else {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header));
        }
        // prepareHeader needs appTerms, read just above, for its labels.
        prepareHeader();
        // Calls getDialog() directly, so the fragment must already be shown as a dialog here.
        prepareClicks();
        fragment = new StatisticsFragment();
        fragmentManager = getChildFragmentManager();
        Bundle args = new Bundle();
        // Passes this holder to the child through its arguments, which is why the class implements
        // Parcelable.
        args.putParcelable("stats_holder", this);
        fragment.setArguments(args);
        // Adding the first child to the back stack makes the count 1, which the back handlers
        // treat as the bottom. With a second entry pushed, back pops to 1, and the next back
        // dismisses.
        fragmentManager.beginTransaction().add(R.id.fragment_stats, fragment).addToBackStack("stats_fragment").commit();
        ((ImageView) view.findViewById(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                DialogFragment wagersHolderFragment = new WagersHolderFragment();
                // Uses the child manager, so the wagers dialog sits under this one.
                wagersHolderFragment.show(fragmentManager, "wagers_dialog");
            }
        });
        return view;
    }

    private void prepareClicks()
    {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                        getChildFragmentManager().popBackStack();
                    }
                    else {
                        dismiss();
                    }
                }
                // Returns true for every key, so the dialog's own back handling never runs as
                // well.
                return true;
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStack();
                }
                else {
                    dismiss();
                }
            }
        });
    }

    private void prepareHeader()
    {
        // The label falls back to "In play:" when the term is missing, but is empty when appTerms
        // itself is null. The amount is formatted with the currency stored under "mainCurrency".
        inPlayHeaderTxt.setText((appTerms != null ? (appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:") : "") + SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency")));
        walletHeaderTxt.setText((appTerms != null ? (appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:") : "") + SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency")));
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // The Handler is made on the calling thread, here the main thread, so each tick posted
        // from the Timer thread changes views there.
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
            task = new TimerTask() {
                @Override
                public void run() {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            // Cross-fades the two texts and flips the flag, so they take turns:
                            // in-play on odd ticks, wallet on even ones.
                            if (inPlayShowed) {
                                inPlayHeaderTxt.startAnimation(fadeOut);
                                walletHeaderTxt.startAnimation(fadeIn);
                                inPlayHeaderTxt.setVisibility(View.GONE);
                                walletHeaderTxt.setVisibility(View.VISIBLE);
                                inPlayShowed = false;
                            }
                            else {
                                inPlayHeaderTxt.startAnimation(fadeIn);
                                walletHeaderTxt.startAnimation(fadeOut);
                                inPlayShowed = true;
                                inPlayHeaderTxt.setVisibility(View.VISIBLE);
                                walletHeaderTxt.setVisibility(View.GONE);
                            }
                        }
                    };
                    handler.post(run);
                }
            };
        }
        // First tick after 7000 ms, then every 7000 ms.
        timer.schedule(task, 7000, 7000);
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling and nulling the timer lets a later prepareHeader start a new timer and task.
        // Clearing the handler drops ticks already posted, which would otherwise run against a
        // destroyed view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
