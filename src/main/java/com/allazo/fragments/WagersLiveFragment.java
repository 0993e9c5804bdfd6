/*
 * Shows the user's placed wagers: a header with the total risked and to-win amounts, each paired
 * with a progress bar animated to a percentage, above a single-column list of wagers or an
 * empty-state panel. onCreateView binds the views, finds the owning WagersHolderFragment and reads
 * the app terms from the shared "mainObject". It then runs setheaderData, setRecyclerView and
 * setData in that order. Label texts come from the terms map with English fallbacks, while amounts
 * and wagers come from SbUtil.
 */
package com.allazo.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.wagertabsadapter.StraightRow;
import com.allazo.adapters.wagertabsadapter.WagerLiveAdapter;
import com.allazo.adapters.wagertabsadapter.WagerRow;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class WagersLiveFragment extends Fragment {


    private View view;
    private Context context;
    private WagersHolderFragment wagersHolderFragment;
    private Bundle bundle;

    @BindView(R.id.risk_txt)
    TextView riskTxt;
    @BindView(R.id.risk_txt_2)
    TextView riskTxt2;
    @BindView(R.id.risk_progress)
    ProgressBar riskProgress;
    @BindView(R.id.towin_txt)
    TextView toWinTxt;
    @BindView(R.id.towin_txt_2)
    TextView toWinTxt2;
    @BindView(R.id.towin_progress)
    ProgressBar toWinProgress;
    @BindView(R.id.wagers_recycler)
    RecyclerView wagerRecycler;
    @BindView(R.id.no_bets)
    LinearLayout noBetsLinear;
    @BindView(R.id.no_bets_txt)
    TextView noBetsTxt;
    @BindView(R.id.no_bets_desc)
    TextView noBetsDesc;

    private WagerLiveAdapter wagerLiveAdapter;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wagers_live, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        // The holder passed in the arguments is only a fallback; a WagersHolderFragment found
        // among the parents replaces it below.
        if (bundle != null) {
            wagersHolderFragment = bundle.getParcelable("wager_holder");
        }
        WagersHolderFragment parentHolder = Util.parentOfType(this, WagersHolderFragment.class);
        if (parentHolder != null) {
            wagersHolderFragment = parentHolder;
        }

        // appTerms stays null when no "mainObject" is stored, and every label then becomes an
        // empty string in setheaderData.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = ((SortedData) MyApplication.getInstance().get("mainObject"));
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }

        setheaderData();
        // Must run before setData, which adds rows to the adapter created here.
        setRecyclerView();
        setData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports with getUserD when getUserR is "0", otherwise with getUserR itself; the other
        // arguments match in both branches.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "40");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "40");
        }
    }

    /**
     * Fills the adapter from SbUtil.getWagers in reversed order. A wager holding more than one bet
     * becomes a WagerRow, and a single bet becomes a StraightRow. An empty list shows the no-bets
     * panel, while a null list changes neither the panel nor the list, so the layout's own
     * visibility stands.
     */
    private void setData() {
        ArrayList<Wager> wagers = SbUtil.getWagers(context);

        if (wagers != null) {
            if (wagers.size() > 0) {
                Collections.reverse(wagers);
                noBetsLinear.setVisibility(View.GONE);
                for (int i = 0; i < wagers.size(); i++) {
                    if (wagers.get(i).getAllBets().size() > 1) {
                        wagerLiveAdapter.addItem(new WagerRow(wagers.get(i)));
                    } else {
                        wagerLiveAdapter.addItem(new StraightRow(wagers.get(i)));
                    }
                }
            } else {
                noBetsLinear.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setRecyclerView() {
        // wagersHolderFragment must already be set by onCreateView's lookups, because the adapter
        // takes its child fragment manager.
        wagerLiveAdapter = new WagerLiveAdapter(context, wagersHolderFragment.getChildFragmentManager(), appTerms);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        wagerRecycler.setLayoutManager(mLayoutManager);
        wagerRecycler.setItemAnimator(new DefaultItemAnimator());
        wagerRecycler.setAdapter(wagerLiveAdapter);

    }

    private void setheaderData() {
        String wagerRiskAmount = SbUtil.getWagersRisk(context);
        String wagerWinAmount = SbUtil.getWagerWinAmount(context);

        // Each label uses its term when present and the English default when the term is missing;
        // it is empty when no terms map was loaded.
        riskTxt.setText(appTerms != null ? appTerms.get("wagersRisk") != null ? appTerms.get("wagersRisk") : "Risk" : "");
        riskTxt2.setText(" " + (String) MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wagerRiskAmount));
        toWinTxt.setText(appTerms != null ? appTerms.get("wagersToWin") != null ? appTerms.get("wagersToWin") : "To win" : "");
        toWinTxt2.setText(" " + (String) MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wagerWinAmount));
        noBetsTxt.setText(appTerms != null ? appTerms.get("wagersNoData") != null ? appTerms.get("wagersNoData") : "No wagers placed!" : "");
        noBetsDesc.setText(appTerms != null ? appTerms.get("no_wagers_desc") != null ? appTerms.get("no_wagers_desc") : "Don't wait to long. You are missing some good bets!" : "");

        // Both percentages stay 0 when parsing fails, so the bars then animate to empty.
        int pendingPercentage = 0, rwPercentage = 0;
        try {
            // The risked share of risk plus wallet: a risk of 50 and a wallet of 150 give 50 / 200
            // * 100 = 25.
            pendingPercentage = (int) (Float.parseFloat(wagerRiskAmount) / (Float.parseFloat(wagerRiskAmount) + Float.parseFloat(SbSettings.getWalletAmount(context))) * 100);
            // Risk as a percentage of the to-win amount: a risk of 50 and a to-win of 200 give 25,
            // with the int cast truncating any fraction.
            rwPercentage = (int) ((Float.parseFloat(wagerRiskAmount)) / (Float.parseFloat(wagerWinAmount)) * 100);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Moves the progress property from its current value to the target over 1200 ms at
        // constant speed; the second bar does the same with rwPercentage.
        ObjectAnimator animation = ObjectAnimator.ofInt(riskProgress, "progress", pendingPercentage);
        animation.setDuration(1200);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        ObjectAnimator animationOne = ObjectAnimator.ofInt(toWinProgress, "progress", rwPercentage);
        animationOne.setDuration(1200);
        animationOne.setInterpolator(new LinearInterpolator());
        animationOne.start();
    }
}
