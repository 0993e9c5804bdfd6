/*
 * Supplies a two-page bet slip pager. Page 0 is a single-bet entry page, chosen on each call by
 * the predefined wager setting between a free amount page and a predefined amount page. Page 1 is
 * a multiple-bet page. Each page gets the same three arguments: the game, the dialog fragment
 * hosting the pager and the live flag.
 */
package com.allazo.adapters.straightbetslipadapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allazo.fragments.BetAddFragment;
import com.allazo.fragments.BetAddMultipleFragment;
import com.allazo.fragments.BetAddPredefiendFragment;
import com.allazo.fragments.StraightBetSlipDialogFragment;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;

public class StraightBetSlipAdapter extends FragmentStatePagerAdapter {
    private Bundle bundle;
    private StraightBetSlipDialogFragment straightBetSlipDialogFragment;
    private Game game;
    private Context context;
    /**
     * Handed to every page under the key live_fragment.
     */
    private boolean liveFragment;
    public StraightBetSlipAdapter(FragmentManager fm, Game game, StraightBetSlipDialogFragment straightBetSlipDialogFragment, Context context, boolean liveFragment) {
        super(fm);
        this.straightBetSlipDialogFragment = straightBetSlipDialogFragment;
        this.game = game;
        this.context = context;
        this.liveFragment = liveFragment;
    }

    @Override
    public int getCount() {
        // Matches the two cases in getItem.
        return 2;
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Both single-bet variants are built, each with its own new Bundle holding game,
                // fragment and live_fragment, so whichever one is returned has the same arguments;
                // the other is discarded.
                BetAddFragment betAddFragment = new BetAddFragment();
                bundle = new Bundle();
                bundle.putParcelable("game",game);
                bundle.putParcelable("fragment",straightBetSlipDialogFragment);
                bundle.putBoolean("live_fragment", liveFragment);
                betAddFragment.setArguments(bundle);

                BetAddPredefiendFragment betAddPredefiendFragment = new BetAddPredefiendFragment();
                bundle = new Bundle();
                bundle.putParcelable("game",game);
                bundle.putParcelable("fragment",straightBetSlipDialogFragment);
                bundle.putBoolean("live_fragment", liveFragment);
                betAddPredefiendFragment.setArguments(bundle);

                // The setting is read only when this page is created, so a page the pager already
                // holds keeps its variant until getItem runs for position 0 again.
                if (SbSettings.getPredefinedWagerAmount(context)) {
                    return betAddPredefiendFragment;
                }
                return betAddFragment;

            case 1:
                BetAddMultipleFragment betAddMultipleFragment = new BetAddMultipleFragment();
                bundle = new Bundle();
                bundle.putParcelable("game",game);
                bundle.putParcelable("fragment",straightBetSlipDialogFragment);
                bundle.putBoolean("live_fragment", liveFragment);
                betAddMultipleFragment.setArguments(bundle);
                return betAddMultipleFragment;
            // Reached only for positions other than 0 and 1.
            default:
                return null;

        }

    }
}
