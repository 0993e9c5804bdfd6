/*
 * Lists weekly money records as a header carrying the formatted week date followed by a row with
 * that week's record, newest week first, or a single no-records row when there are none. The
 * records come from the shared "weeklyInfo" entry and the label terms come from "mainObject".
 * refresh can be called again after creation and rebuilds the adapter from scratch. While started,
 * the fragment keeps itself in the shared store so other code can reach it.
 */
package com.allazo.fragments.statisticfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.weeklyinfoadapter.HeaderItem;
import com.allazo.adapters.weeklyinfoadapter.NoRecordsItem;
import com.allazo.adapters.weeklyinfoadapter.RowItem;
import com.allazo.adapters.weeklyinfoadapter.WeeklyInfoAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.services.WeekInfo;
import com.mivovel.services.WeeklyMoneyInfo;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

public class WeeklyFragment extends Fragment {

    private View view;
    private Context context;

    @BindView(R.id.weekly_recycler)
    RecyclerView recyclerView;

    private ArrayList<WeekInfo> weekInfoArrayList;
    private WeeklyInfoAdapter weeklyInfoAdapter;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_weekly, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);

        // appTerms stays null without "mainObject", and the no-records label then becomes an empty
        // string.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = ((SortedData) MyApplication.getInstance().get("mainObject"));
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }

        refresh();
        // Registered in the app-wide store so other code can reach this fragment to call refresh.
        // onStop clears the entry again and onStart sets it back.
        MyApplication.getInstance().set("weeklyFragment", this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports with getUserD when getUserR is "0", otherwise with getUserR itself.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "7001");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "7001");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MyApplication.getInstance().set("weeklyFragment", this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MyApplication.getInstance().set("weeklyFragment", null);
    }


    /**
     * Each call creates a new adapter, so rows from an earlier call are replaced rather than
     * appended to. When "weeklyInfo" is absent, the list loaded by an earlier call, if any, is
     * used again.
     */
    public void refresh() {
        if (MyApplication.getInstance().get("weeklyInfo") != null) {
            weekInfoArrayList = ((WeeklyMoneyInfo) MyApplication.getInstance().get("weeklyInfo")).getWeekInfos();
        }

        prepareRecyclerView();

        if (weekInfoArrayList != null && weekInfoArrayList.size() > 0) {
            addDataToRecycler();
        } else {
            // The label uses the term, then the English default, and is empty text when no terms
            // map was loaded.
            weeklyInfoAdapter.addItem(new NoRecordsItem(appTerms != null ? appTerms.get("no_records_txt") != null ? appTerms.get("no_records_txt") : "No records found" : ""));
        }
    }

    /**
     * Sorts the list in place, then adds two adapter items per week in header-then-row order, so
     * three weeks give six items.
     */
    private void addDataToRecycler() {
        Collections.sort(weekInfoArrayList, byDate);
        for (int i = 0; i < weekInfoArrayList.size(); i++) {
            weeklyInfoAdapter.addItem(new HeaderItem(SbUtil.convertDateForWeeklyInfo(weekInfoArrayList.get(i).getWeekDate())));
            weeklyInfoAdapter.addItem(new RowItem(weekInfoArrayList.get(i)));
        }
    }


    private void prepareRecyclerView() {
        weeklyInfoAdapter = new WeeklyInfoAdapter(context, appTerms);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(weeklyInfoAdapter);
    }

    /**
     * Orders weeks by their "yyyy-MM-dd" week date. A date that fails to parse is logged and left
     * null.
     */
    static final Comparator<WeekInfo> byDate =
            new Comparator<WeekInfo>() {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                @Override
                public int compare(WeekInfo l1, WeekInfo l2) {
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = sdf.parse((l1.getWeekDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = sdf.parse((l2.getWeekDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A null date sorts after any parsed one: with l1 unparsed and l2 parsed the
                    // result is 1, the reverse gives -1, and two nulls compare equal.
                    if (date1 == null || date2 == null) {
                        return date1 == null ? (date2 == null ? 0 : 1) : -1;
                    }

                    // Returns a negative value when l1 is later, which puts later weeks before earlier ones.
                    return Long.compare(date2.getTime(), date1.getTime());
                }
            };

}
