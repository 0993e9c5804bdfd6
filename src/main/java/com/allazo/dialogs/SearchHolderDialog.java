/*
 * Shows a full-width, untitled dialog that hosts SearchFragment in a child container, under a
 * header that alternates between the in-play amount and the wallet amount. onCreateView binds the
 * views, reads app terms from the shared "mainObject" entry in MyApplication, wires the back key,
 * the arrow and the avatar, and starts the header timer. onDestroyView stops that timer. The back
 * key and the arrow walk the child back stack, and once only the root search screen is left they
 * dismiss the dialog and ask MainActivity to refresh its message icon.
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
import com.allazo.activities.MainActivity;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.fragments.SearchFragment;
import com.allazo.fragments.WagersHolderFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SearchHolderDialog extends DialogFragment {

    private View view;
    private Context context;
    @BindView(R.id.arrow)
    ImageView arrow;
    private SortedData sortedData;
    private FragmentManager fragmentManager;
    /**
     * Cross-fade pair for the header swap. prepareHeader gives each a 1000 ms duration, and every
     * tick reuses them.
     */
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    /**
     * The timer, its main-thread handler and the task are created together in prepareHeader and
     * torn down in onDestroyView. A null timer means none is running.
     */
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    /**
     * Tracks which header amount is visible. It starts false, so the first tick shows the in-play
     * amount.
     */
    private boolean inPlayShowed = false;
    @BindView(R.id.header)
    RelativeLayout header;
    private LinkedHashMap<String, String> appTerms;
    /**
     * Press feedback shared by the arrow and the avatar. It fades the tapped view toward 20%
     * opacity.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_layout, container, false);
        // Binding must come before prepareClicks and prepareHeader, which use the arrow and the
        // two header text views.
        ButterKnife.bind(this, view);
        context = view.getContext();

        fragmentManager = getChildFragmentManager();

        // The shared "mainObject" entry may be absent. appTerms then stays null and the header
        // shows bare amounts with no label.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        // prepareClicks calls getDialog() directly, so this class must be shown as a dialog.
        // DialogFragment has already created the Dialog by the time the view is inflated.
        prepareClicks();
        prepareHeader();

        // The stored dark-mode setting picks which header gradient is used.
        if(SbSettings.getDarkModeOn(context)){
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header_dark_mode));
        } else {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header));
        }

        // The root search screen is added only on first creation, because after a restore the
        // child manager brings it back itself and a second add would stack a duplicate. It goes on
        // the back stack, so the count is 1 at the root, which the back handling relies on.
        if (savedInstanceState == null) {
            Fragment fragment = new SearchFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_search, fragment)
                    .addToBackStack("search_fragment")
                    .commit();
        }

        ImageView avatarImg = view.findViewById(R.id.avatar);
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // The child manager shows it, so the wagers dialog is nested in this one.
                DialogFragment dialog = new WagersHolderFragment();
                dialog.show(fragmentManager, "wagers_dialog");
            }
        });

        // Stores this instance under the "fragmentDialog" key of the MyApplication store.
        MyApplication.getInstance().set("fragmentDialog", this);

        return view;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and the WideDialog theme sets the window size.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window animations can only be set once the dialog's window exists, so this is done
            // on each start.
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and dropping queued posts keeps the swap runnable off views that
        // are gone. Nulling the timer lets the next prepareHeader build a fresh timer, handler and
        // task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void prepareHeader() {
        // With appTerms present, a missing term falls back to the English label. With appTerms
        // null the label is empty and only the formatted amount shows. The currency comes from the
        // "mainCurrency" store entry.
        inPlayHeaderTxt.setText((appTerms != null ? appTerms.get("header_in_play") != null ? appTerms.get("header_in_play") : "In play:" : "") + (SbUtil.formatMoney(SbUtil.getInPlayMoney(context), (String) MyApplication.getInstance().get("mainCurrency"))));
        walletHeaderTxt.setText((appTerms != null ? appTerms.get("header_wallet") != null ? appTerms.get("header_wallet") : "Wallet:" : "") + (SbUtil.formatMoney(SbSettings.getWalletAmount(context), (String) MyApplication.getInstance().get("mainCurrency"))));
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // Alternate the header between the in-play amount and the wallet amount every 7 seconds
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
            // The task runs on the Timer's background thread. It only posts the swap to the
            // handler, which was created on the calling UI thread, the thread where views may be
            // changed.
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: at 7 s inPlayShowed is false, so in-play fades in and
                            // wallet is hidden. At 14 s it is true, so they swap back.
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
        // The first run comes after 7000 ms, then the task repeats with a 7000 ms fixed delay
        // between runs.
        timer.schedule(task, 7000, 7000);
    }


    private void prepareClicks() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key-down pops one child screen or, at the root, dismisses the dialog. For
                // example, search plus one pushed screen gives a count of 2, so back returns to
                // search. At a count of 1 the dialog closes.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    } else {
                        dismiss();
                        ((MainActivity) getActivity()).setupMessageIcon();
                    }
                    return true;
                } else
                    return keyCode != KeyEvent.KEYCODE_DEL;
            }
        });

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                // Same rule as the back key: pop while more than the root screen is stacked,
                // otherwise dismiss.
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                } else {
                    dismiss();
                    ((MainActivity) getActivity()).setupMessageIcon();
                }
            }
        });
    }
}
