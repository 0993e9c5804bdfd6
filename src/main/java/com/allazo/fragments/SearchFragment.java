/*
 * Shows a search box above a single-column list whose rows SearchAdapter filters by each query of
 * two or more characters. The header, query hint and first row are worded from the app terms map
 * of a shared SortedData object, with English fallbacks. onCreateView binds the layout, reads that
 * shared object from MyApplication, then runs prepareClicks, prepareAdapter and prepareData in
 * that order. prepareData must come after prepareAdapter because it adds a row to the adapter that
 * prepareAdapter creates. onResume calls SbUtil.collectUserStats each time the fragment resumes.
 */
package com.allazo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.searchadapter.HeaderItem;
import com.allazo.adapters.searchadapter.SearchAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchFragment extends Fragment {
    /**
     * Root of the inflated layout; kept so the adapter can be given it and so context can be taken
     * from it.
     */
    private View view;
    private Context context;
    @BindView(R.id.search_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.header_text)
    TextView textView;
    private SearchAdapter searchAdapter;
    private SortedData mainData;
    private LinkedHashMap<String, String> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();

        // The object stored under mainObject is cast to SortedData; if none is stored, mainData
        // and appTerms stay null and the header keeps the text from the layout.
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainData != null) appTerms = mainData.getAppTerms();
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
            if (appTerms != null) {
                textView.setText(appTerms.get("subMenuSearch") != null ? appTerms.get("subMenuSearch") : "Search");
            }
        }

        prepareClicks();
        prepareAdapter();
        prepareData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When getUserR returns "0" the call is given getUserD instead; any other value of
        // getUserR is passed on unchanged.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "300");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "300");
        }
    }

    private void prepareClicks() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Only queries of two or more characters reach the filter: typing "ab" filters the
                // list, but deleting back to "a" or to empty leaves the "ab" results shown.
                // Returning false lets SearchView carry out its default action.
                if (s.length() > 1) {
                    searchAdapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (s.length() > 1) {
                    searchAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
        // Returning false leaves every key event unconsumed, so the SearchView handles keys as
        // usual.
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });
    }

    private void prepareData() {
        // SearchView's inner text field and close button are found by their appcompat ids so their
        // colours can follow the dark mode setting.
        SearchView.SearchAutoComplete searchSrcText = searchView.findViewById(R.id.search_src_text);
        ImageView searchCloseImage = searchView.findViewById(R.id.search_close_btn);

        if (SbSettings.getDarkModeOn(context)) {
            searchSrcText.setTextColor(Color.WHITE);
            searchCloseImage.setColorFilter(Color.WHITE);
        } else {
            searchSrcText.setTextColor(Color.BLACK);
            searchCloseImage.setColorFilter(Color.BLACK);
        }
        searchSrcText.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
        // Text choice for this row and the hint: with no terms map it is empty; with a map lacking
        // the key the English default is used; otherwise the mapped text. For example, a map
        // without no_events gives "No events".
        searchAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("no_events") != null ? appTerms.get("no_events") : "No events" : ""));
        searchView.setQueryHint(appTerms != null ? appTerms.get("search") != null ? appTerms.get("search") : "Search..." : "");
    }

    private void prepareAdapter() {
        searchAdapter = new SearchAdapter(context, getFragmentManager(), mainData, appTerms, view);
        RecyclerView.LayoutManager mLayoutManager;
        // A grid with a span count of one lays the items out as a single column.
        mLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(searchAdapter);
    }
}
