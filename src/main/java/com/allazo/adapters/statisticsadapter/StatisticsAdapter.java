/*
 * Supplies the three pages of a statistics pager: a winnings page that gets the holder fragment as
 * an argument, a weekly page and a pie chart page. The weekly and pie chart pages are created with
 * no arguments.
 */
package com.allazo.adapters.statisticsadapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allazo.fragments.StatsHolderFragment;
import com.allazo.fragments.statisticfragments.PieChartFragment;
import com.allazo.fragments.statisticfragments.WeeklyFragment;
import com.allazo.fragments.statisticfragments.WinningsFragment;

public class StatisticsAdapter extends FragmentStatePagerAdapter {
    /**
     * Reassigned each time page 0 is built, so it carries no state from one page to another.
     */
    private Bundle bundle;
    private StatsHolderFragment statsHolderFragment;

    public StatisticsAdapter(FragmentManager fm, StatsHolderFragment statsHolderFragment) {
        super(fm);
        this.statsHolderFragment = statsHolderFragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, where positions 0 to 2 are handled.
        return 3;
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // StatsHolderFragment is stored with putParcelable, so it must implement
                // Parcelable; it sits under the key stats_holder.
                bundle = new Bundle();
                bundle.putParcelable("stats_holder", statsHolderFragment);
                WinningsFragment winningsFragment = new WinningsFragment();
                winningsFragment.setArguments(bundle);
                return winningsFragment;
            case 1:
                WeeklyFragment weeklyFragment = new WeeklyFragment();
                return weeklyFragment;
            case 2:
                PieChartFragment pieChartFragment= new PieChartFragment();
                return pieChartFragment;

            // Reached only for positions outside 0 to 2.
            default:
                return null;

        }
    }
}
