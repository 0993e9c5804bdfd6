/*
 * Builds one odds page per tab in a place-bet pager, up to ten tabs. Each tab name in
 * fragmentNames is also the key into streakArrays for that tab's games. Every page gets the same
 * holder fragment and its own game list through its arguments. The page count is whatever number
 * the caller passes in, not the size of either collection.
 */
package com.allazo.adapters.streakadapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allazo.fragments.StreakGameOddsFragment;
import com.allazo.fragments.StreakHolderFragment;
import com.mivovel.services.Game;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Positions 0 to 9 each build a StreakGameOddsFragment with the same two arguments. Only the index
 * used for the lookup changes between cases.
 */
public class TabsPlaceBetAdapter extends FragmentPagerAdapter {

    private ArrayList<String> fragmentNames;
	/**
	 * Maps a tab name to the games shown on that tab. The LinkedHashMap keeps the insertion order
	 * of its keys.
	 */
	private LinkedHashMap<String, ArrayList<Game>> streakArrays;
    @SuppressWarnings("unused")
	private Bundle bundle = null;
    /**
     * Becomes the page count. It should not exceed fragmentNames' size, or getPageTitle and
     * getItem index past the list. Above ten, positions 10 and up get null from getItem.
     */
    private int numberOFscreens;
    private StreakHolderFragment streakHolderFragment;

    public TabsPlaceBetAdapter(FragmentManager fm, ArrayList<String> fragmentNames,  StreakHolderFragment streakHolderFragment, int numberOFscreens, LinkedHashMap<String, ArrayList<Game>> streakArrays) {
        super(fm);
        this.streakHolderFragment = streakHolderFragment;
        this.numberOFscreens = numberOFscreens;
        this.fragmentNames = fragmentNames;
        this.streakArrays = streakArrays;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // Each page gets its own new Bundle, so the pages do not share argument objects.
                StreakGameOddsFragment streakGameOddsFragment = new StreakGameOddsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("streak_holder_fragment", streakHolderFragment);
                // The tab name at the same position picks the list. For example, names ["Soccer",
                // "Tennis"] with two screens give page 1 the list at streakArrays.get("Tennis"). A
                // name with no entry in the map makes get return null, and that null is what gets
                // stored under "games".
                bundle.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(0)));
                streakGameOddsFragment.setArguments(bundle);
                return streakGameOddsFragment;
            // Same as position 0, but the list is looked up with the name at index 1.
            case 1:
                StreakGameOddsFragment streakGameOddsFragment1 = new StreakGameOddsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle1.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(1)));
                streakGameOddsFragment1.setArguments(bundle1);
                return streakGameOddsFragment1;
            case 2:
                StreakGameOddsFragment streakGameOddsFragment2 = new StreakGameOddsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle2.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(2)));
                streakGameOddsFragment2.setArguments(bundle2);
                return streakGameOddsFragment2;
            case 3:
                StreakGameOddsFragment streakGameOddsFragment3 = new StreakGameOddsFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle3.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(3)));
                streakGameOddsFragment3.setArguments(bundle3);
                return streakGameOddsFragment3;
            case 4:
                StreakGameOddsFragment streakGameOddsFragment4 = new StreakGameOddsFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle4.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(4)));
                streakGameOddsFragment4.setArguments(bundle4);
                return streakGameOddsFragment4;
            case 5:
                StreakGameOddsFragment streakGameOddsFragment5 = new StreakGameOddsFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle5.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(5)));
                streakGameOddsFragment5.setArguments(bundle5);
                return streakGameOddsFragment5;
            case 6:
                StreakGameOddsFragment streakGameOddsFragment6 = new StreakGameOddsFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle6.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(6)));
                streakGameOddsFragment6.setArguments(bundle6);
                return streakGameOddsFragment6;
            case 7:
                StreakGameOddsFragment streakGameOddsFragment7 = new StreakGameOddsFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle7.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(7)));
                streakGameOddsFragment7.setArguments(bundle7);
                return streakGameOddsFragment7;
            case 8:
                StreakGameOddsFragment streakGameOddsFragment8 = new StreakGameOddsFragment();
                Bundle bundle8 = new Bundle();
                bundle8.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle8.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(8)));
                streakGameOddsFragment8.setArguments(bundle8);
                return streakGameOddsFragment8;
            case 9:
                StreakGameOddsFragment streakGameOddsFragment9 = new StreakGameOddsFragment();
                Bundle bundle9 = new Bundle();
                bundle9.putParcelable("streak_holder_fragment", streakHolderFragment);
                bundle9.putParcelableArrayList("games", streakArrays.get(fragmentNames.get(9)));
                streakGameOddsFragment9.setArguments(bundle9);
                return streakGameOddsFragment9;
        }

        // Only reached for positions above 9. null is returned after the refresh notice.
        notifyDataSetChanged();
        return null;
    }


    @Override
    public int getCount() {
        // Taken as given at construction. The adapter never recomputes it from the map or the
        // names.
        return numberOFscreens;
	}

    @Override
    public CharSequence getPageTitle(int position){
        // Titles come from the same list that keys streakArrays, so a tab's title and its games
        // stay paired by position.
        return fragmentNames.get(position);
    }
}
