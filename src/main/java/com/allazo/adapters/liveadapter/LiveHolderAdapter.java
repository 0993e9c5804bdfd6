/*
 * Feeds a two-page pager: position 0 gets a freshly built LiveBettingFragment and position 1 a
 * freshly built LiveScoresFragment, and each is also kept in a field. As a
 * FragmentStatePagerAdapter it calls getItem whenever a page is needed, and getCount fixes the
 * page count at two.
 */
package com.allazo.adapters.liveadapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allazo.fragments.LiveBettingFragment;
import com.allazo.fragments.LiveScoresFragment;

public class LiveHolderAdapter extends FragmentStatePagerAdapter implements Parcelable {

    private LiveScoresFragment liveScoresFragment;
    private LiveBettingFragment liveBettingFragment;


    public LiveHolderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment and overwrites the matching field. Positions other than
        // 0 and 1 return null.
        switch (position) {
            case 0:
                liveBettingFragment = new LiveBettingFragment();
                return liveBettingFragment;
            case 1:
                liveScoresFragment = new LiveScoresFragment();
                return liveScoresFragment;
            default:
                return null;
        }

    }


}
