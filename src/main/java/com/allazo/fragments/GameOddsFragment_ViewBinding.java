/*
 * Connects GameOddsFragment's fields to the views of its layout and disconnects them again. The
 * constructor resolves twenty-six views from the given root by id and casts each to the field's
 * declared type, including a custom LatoRegularTextView and an AVLoadingIndicatorView. unbind sets
 * the same twenty-six fields back to null. The binding can be built only once the layout has been
 * inflated, and unbind may run only once.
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
import com.wang.avi.AVLoadingIndicatorView;

public class GameOddsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null so that later calls are rejected.
   */
  private GameOddsFragment target;

  public GameOddsFragment_ViewBinding(GameOddsFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent from the layout or the found view cannot be cast to
    // the requested class, and the quoted field text goes into that error message. When changing
    // either side, keep the ids and field types in step with the layout file.
    target.gameRecycler = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'gameRecycler'", RecyclerView.class);
    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
    target.awayTeam = Utils.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeam'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.gameDate = Utils.findRequiredViewAsType(source, R.id.game_date, "field 'gameDate'", TextView.class);
    target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    target.headerGame = Utils.findRequiredViewAsType(source, R.id.header_game, "field 'headerGame'", LinearLayout.class);
    target.realMoneyTxt = Utils.findRequiredViewAsType(source, R.id.real_money_txt, "field 'realMoneyTxt'", TextView.class);
    // The id relative_game_mode feeds gameModeRel. Several other fields here also differ from
    // their ids (sponsor_linear, live_stream, hot_pick_icon, header_live_game_mode), so search by
    // id, not by field name, when editing the layout.
    target.gameModeRel = Utils.findRequiredViewAsType(source, R.id.relative_game_mode, "field 'gameModeRel'", RelativeLayout.class);
    target.vsTxt = Utils.findRequiredViewAsType(source, R.id.vs_txt, "field 'vsTxt'", TextView.class);
    target.gameModeTxt = Utils.findRequiredViewAsType(source, R.id.game_mode_txt, "field 'gameModeTxt'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.live_txt, "field 'liveTxt'", TextView.class);
    target.pitcherRow = Utils.findRequiredViewAsType(source, R.id.pitcher_row, "field 'pitcherRow'", LinearLayout.class);
    target.pitcherHome = Utils.findRequiredViewAsType(source, R.id.pitcher_home, "field 'pitcherHome'", TextView.class);
    target.pitcherAway = Utils.findRequiredViewAsType(source, R.id.pitcher_away, "field 'pitcherAway'", TextView.class);
    target.sponsorImage = Utils.findRequiredViewAsType(source, R.id.sponsor_image, "field 'sponsorImage'", ImageView.class);
    target.sponsorLayout = Utils.findRequiredViewAsType(source, R.id.sponsor_linear, "field 'sponsorLayout'", LinearLayout.class);
    target.liveStreamImage = Utils.findRequiredViewAsType(source, R.id.live_stream_image, "field 'liveStreamImage'", ImageView.class);
    target.streamLayout = Utils.findRequiredViewAsType(source, R.id.live_stream, "field 'streamLayout'", LinearLayout.class);
    // The lookup casts to this library view class, so the layout element must be an
    // AVLoadingIndicatorView and the field must accept that type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.hotPickRelative = Utils.findRequiredViewAsType(source, R.id.hot_pick_relative, "field 'hotPickRelative'", RelativeLayout.class);
    target.hotPickHugeParlayImg = Utils.findRequiredViewAsType(source, R.id.hot_pick_icon, "field 'hotPickHugeParlayImg'", ImageView.class);
    // This is requested as LatoRegularTextView, so the layout must use that custom view for
    // hot_pick_huge_parlay_txt; a plain TextView there would fail the type check.
    target.hotPickHugeParlayTxt = Utils.findRequiredViewAsType(source, R.id.hot_pick_huge_parlay_txt, "field 'hotPickHugeParlayTxt'", LatoRegularTextView.class);
    target.gameDesc = Utils.findRequiredViewAsType(source, R.id.game_desc, "field 'gameDesc'", TextView.class);
    target.liveGameModeHeader = Utils.findRequiredViewAsType(source, R.id.header_live_game_mode, "field 'liveGameModeHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameOddsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields makes any second unbind hit the check
    // above and throw.
    this.target = null;

    // Dropping every view reference means the fragment no longer holds its old view hierarchy
    // after unbinding.
    target.gameRecycler = null;
    target.homeTeam = null;
    target.awayTeam = null;
    target.leagueName = null;
    target.gameDate = null;
    target.gameTime = null;
    target.headerGame = null;
    target.realMoneyTxt = null;
    target.gameModeRel = null;
    target.vsTxt = null;
    target.gameModeTxt = null;
    target.icon = null;
    target.liveTxt = null;
    target.pitcherRow = null;
    target.pitcherHome = null;
    target.pitcherAway = null;
    target.sponsorImage = null;
    target.sponsorLayout = null;
    target.liveStreamImage = null;
    target.streamLayout = null;
    target.progressBar = null;
    target.hotPickRelative = null;
    target.hotPickHugeParlayImg = null;
    target.hotPickHugeParlayTxt = null;
    target.gameDesc = null;
    target.liveGameModeHeader = null;
  }
}
