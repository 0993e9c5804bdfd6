/*
 * Supplies the two bet-slip tab fragments to a view pager and lets the caller refresh one tab.
 * getItem creates a new fragment each time it is called for a position and keeps that instance in
 * a field. updateFragments calls update on the kept instance, so it only works once getItem has
 * run for that position.
 */
package com.allazo.adapters.betsliptabsadapter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allazo.fragments.BetSlipParlayFragment;
import com.allazo.fragments.BetSlipTeaserFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;

/**
 * Two tabs: parlay at position 0, teaser at 1. Each fragment gets this adapter in its arguments
 * under "adapter", which is why it implements Parcelable; nothing is written to the parcel, and
 * reading gives back the adapter registered as "betSlipPagerAdapter" (null once none is).
 */
public class BetSlipTabsPagerAdapter extends FragmentStatePagerAdapter implements Parcelable {

    private Bundle                  bundle;
    /**
     * Most recent fragment built for each tab; replaced every time getItem recreates it.
     */
    private BetSlipTeaserFragment   betSlipTeaserFragment;
    private BetSlipParlayFragment   betSlipParlayFragment;
    private Fragment                fragment;
    private SortedData              mainData;

    public BetSlipTabsPagerAdapter(FragmentManager fm, SortedData mainData) {
        super(fm);

        this.mainData = mainData;
    }

    /**
     * Position 0 refreshes the parlay tab and 1 the teaser tab; other positions do nothing. If
     * getItem has not yet built that tab's fragment, the field is null and the call throws.
     */
    public void updateFragments(int position){
        if(position == 0){
            betSlipParlayFragment.update();
        }else if(position == 1){
            betSlipTeaserFragment.update();
        }
    }

    public static final Creator<BetSlipTabsPagerAdapter> CREATOR = new Creator<BetSlipTabsPagerAdapter>() {
        @Override
        public BetSlipTabsPagerAdapter createFromParcel(Parcel parcel) {
            // The instanceof check also yields null when something other than this adapter type is
            // registered under the key.
            Object registered = MyApplication.getInstance().get("betSlipPagerAdapter");
            return registered instanceof BetSlipTabsPagerAdapter ? (BetSlipTabsPagerAdapter) registered : null;
        }

        @Override
        public BetSlipTabsPagerAdapter[] newArray(int size) {
            return new BetSlipTabsPagerAdapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                betSlipParlayFragment   = new BetSlipParlayFragment    ();

                bundle = new Bundle();
                bundle.putParcelable("adapter", this);
                betSlipParlayFragment .setArguments(bundle);

                return betSlipParlayFragment;
            case 1:
                betSlipTeaserFragment = new BetSlipTeaserFragment ();

                bundle = new Bundle();
                bundle.putParcelable("adapter", this);
                betSlipTeaserFragment .setArguments(bundle);

                return betSlipTeaserFragment;
            default:
                // Positions beyond 1 give null; getCount keeps the pager to positions 0 and 1.
                fragment = null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
