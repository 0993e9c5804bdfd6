/*
 * Inflates the live layout, binds its recycler and then calls prepareRecycleView and prepareData,
 * whose bodies are both empty, so this class sets no adapter or data on the recycler.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.livescoresadapter.LiveScoresAdapter;

public class LiveFragment extends Fragment {

    @BindView(R.id.recycler_live)
    RecyclerView liveRecycler;

    private View view;
    private Context context;
    private LiveScoresAdapter liveScoresAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, view);
        // The context is taken from the inflated view and is kept for later use by the preparation
        // methods.
        context = view.getContext();

        // Recycler setup is called before data preparation, the same order the other fragments
        // use.
        prepareRecycleView();
        prepareData();

        return view;
    }

    private void prepareData() {
    }

    private void prepareRecycleView() {
    }
}
