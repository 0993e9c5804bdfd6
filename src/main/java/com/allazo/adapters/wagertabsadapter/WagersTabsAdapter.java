/*
 * Supplies the two pages of a fragment pager. Position 0 builds a new WagersLiveFragment and
 * position 1 a new WagerHistoryFragment, each created fresh whenever the pager asks. Both receive
 * the holder fragment under "wager_holder" through one shared Bundle. The history page also gets
 * the constructor's openWagerScreen flag under "open_history_screen".
 */
package com.allazo.adapters.wagertabsadapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allazo.fragments.WagerHistoryFragment;
import com.allazo.fragments.WagersHolderFragment;
import com.allazo.fragments.WagersLiveFragment;

public class WagersTabsAdapter extends FragmentStatePagerAdapter {
    private WagersLiveFragment wagersLiveFragment;
    private WagerHistoryFragment wagerHistoryFragment;
    private boolean openWagerScreen = false;
    private WagersHolderFragment wagersHolderFragment;
    private Bundle bundle;

    public WagersTabsAdapter(FragmentManager fm,WagersHolderFragment wagersHolderFragment,boolean openWagerScreen) {
        super(fm);
        this.wagersHolderFragment = wagersHolderFragment;
        this.openWagerScreen = openWagerScreen;
        // Created once and reused by every getItem call, so each put adds to or overwrites keys in
        // this same Bundle object.
        bundle = new Bundle();
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                {
                    bundle.putParcelable("wager_holder",wagersHolderFragment);
                    wagersLiveFragment = new WagersLiveFragment();
                    wagersLiveFragment.setArguments(bundle);
                    return wagersLiveFragment;
                }

            case 1:
                {
                    wagerHistoryFragment = new WagerHistoryFragment();
                    bundle.putBoolean("open_history_screen",openWagerScreen);
                    bundle.putParcelable("wager_holder",wagersHolderFragment);
                    wagerHistoryFragment.setArguments(bundle);

                    return wagerHistoryFragment;
                }

            default: {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at two to match cases 0 and 1 of getItem, so the pager only asks for those two
        // positions.
        return 2;
    }
}
