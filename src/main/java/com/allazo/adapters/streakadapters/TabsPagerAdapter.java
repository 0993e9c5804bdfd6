/*
 * Supplies the pages for a streak tab pager: a bet page first, then history or FAQ, then a FAQ
 * page. Whether there are two or three pages depends on the history count string from StreakBets,
 * which both getCount and getItem read on each call. Page titles are read by position from the
 * names list the caller passes in.
 */
package com.allazo.adapters.streakadapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allazo.fragments.StreakBetFragment;
import com.allazo.fragments.StreakFaqFragment;
import com.allazo.fragments.StreakHistoryFragment;
import com.allazo.fragments.StreakHolderFragment;
import com.mivovel.services.StreakBets;

import java.util.ArrayList;

//The main streak fragment holds the bet tab, the streak history tab (FAQs instead if there is no history yet) and the FAQs tab
public class TabsPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> fragmentNames;
    @SuppressWarnings("unused")
	private Bundle bundle = null;
    private StreakBets streakBets;
    private StreakHolderFragment streakHolderFragment;

    public TabsPagerAdapter(FragmentManager fm, ArrayList<String> fragmentNames,  StreakHolderFragment streakHolderFragment, StreakBets streakBets) {
        super(fm);
        this.fragmentNames = fragmentNames;
        this.streakHolderFragment = streakHolderFragment;
        this.streakBets = streakBets;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                StreakBetFragment streakBetFragment = new StreakBetFragment();
                Bundle bundle = new Bundle();
                // The holder fragment goes in as a Parcelable under "streak_holder_fragment", so
                // the bet page receives it through its arguments.
                bundle.putParcelable("streak_holder_fragment", streakHolderFragment);
                streakBetFragment.setArguments(bundle);
                return streakBetFragment;
            case 1:
                // The count is compared as the string "0". With no history, position 1 shows the
                // FAQ page and getCount returns 2, so position 2 is never requested.
                if (streakBets.getHistoryCount().equals("0")){
                    return new StreakFaqFragment();
                }else {
                    return new StreakHistoryFragment();
                }
            case 2:
                return new StreakFaqFragment();
        }
        // Reached only for a position outside 0 to 2, after which null is returned.
        notifyDataSetChanged();

        return null;
    }

    @Override
    public int getCount() {
        // fragmentNames needs at least as many entries as this returns, because getPageTitle
        // indexes it by position.
        if (streakBets.getHistoryCount().equals("0")){
            return 2;
        }else {
            return 3;
        }
    }

    @Override
    public CharSequence getPageTitle(int position){
        return fragmentNames.get(position);
    }
}
