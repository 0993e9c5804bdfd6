/*
 * Connects views from an inflated layout to fields of a LiveGameOddsFragment and later disconnects
 * them. The constructor looks up twenty-two views by id in the given source view and assigns each
 * to a field of the target, and unbind nulls the same twenty-two fields. The object must be built
 * once after the layout is inflated and unbound at most once.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class LiveGameOddsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled. It is non-null from construction until unbind,
     * and unbind treats null as the sign that the bindings were already cleared.
     */
    private LiveGameOddsFragment target;

    /**
     * Each lookup throws an IllegalStateException if the source has no view with that id or the
     * view is not of the requested class. A layout missing any of these ids therefore fails
     * construction instead of leaving a null field. The quoted field name is used only in that
     * error message.
     */
    public LiveGameOddsFragment_ViewBinding(LiveGameOddsFragment target, View source) {
        this.target = target;

        target.gameRecycler = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'gameRecycler'", RecyclerView.class);
        target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
        target.awayTeam = Utils.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeam'", TextView.class);
        target.homeResult = Utils.findRequiredViewAsType(source, R.id.home_result, "field 'homeResult'", TextView.class);
        target.awayResult = Utils.findRequiredViewAsType(source, R.id.away_result, "field 'awayResult'", TextView.class);
        target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
        target.headerGame = Utils.findRequiredViewAsType(source, R.id.header_game, "field 'headerGame'", LinearLayout.class);
        // The class argument, not the field name, decides the type check, so these two ids must be
        // TextView elements or subclasses in the layout.
        target.frozenImage = Utils.findRequiredViewAsType(source, R.id.frozen_image, "field 'frozenImage'", TextView.class);
        target.liveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'liveImage'", TextView.class);
        target.noOddsLayout = Utils.findRequiredViewAsType(source, R.id.no_odds, "field 'noOddsLayout'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.timeSecTime = Utils.findRequiredViewAsType(source, R.id.time_sec_first, "field 'timeSecTime'", TextView.class);
        target.timeSecSec = Utils.findRequiredViewAsType(source, R.id.time_sec_sec, "field 'timeSecSec'", TextView.class);
        target.noOddsTxt = Utils.findRequiredViewAsType(source, R.id.no_odds_txt, "field 'noOddsTxt'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.vsTxt = Utils.findRequiredViewAsType(source, R.id.vs_text, "field 'vsTxt'", TextView.class);
        target.noOddsTxt2 = Utils.findRequiredViewAsType(source, R.id.no_odds_txt_2, "field 'noOddsTxt2'", TextView.class);
        // gameDesc requires the app's LatoRegularTextView, or a subclass, at game_desc; a plain
        // TextView there would fail the type check.
        target.gameDesc = Utils.findRequiredViewAsType(source, R.id.game_desc, "field 'gameDesc'", LatoRegularTextView.class);
        target.sponsorImage = Utils.findRequiredViewAsType(source, R.id.sponsor_image, "field 'sponsorImage'", ImageView.class);
        target.sponsorLayout = Utils.findRequiredViewAsType(source, R.id.sponsor_linear, "field 'sponsorLayout'", LinearLayout.class);
        target.gameDate = Utils.findRequiredViewAsType(source, R.id.game_date, "field 'gameDate'", TextView.class);
        target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    }

    /**
     * Releases the view references so the fragment no longer holds the old view hierarchy.
     */
    @Override
    public void unbind() {
        LiveGameOddsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above trip on any later call.
        this.target = null;

        // This list must match the fields assigned in the constructor, because a field bound there
        // but missing here would keep its view reachable after unbind.
        target.gameRecycler = null;
        target.homeTeam = null;
        target.awayTeam = null;
        target.homeResult = null;
        target.awayResult = null;
        target.leagueName = null;
        target.headerGame = null;
        target.frozenImage = null;
        target.liveImage = null;
        target.noOddsLayout = null;
        target.time = null;
        target.timeSecTime = null;
        target.timeSecSec = null;
        target.noOddsTxt = null;
        target.icon = null;
        target.vsTxt = null;
        target.noOddsTxt2 = null;
        target.gameDesc = null;
        target.sponsorImage = null;
        target.sponsorLayout = null;
        target.gameDate = null;
        target.gameTime = null;
    }
}
