/*
 * Binds the 34 view fields of a SettingsFragment to the widgets of its layout and releases them in
 * unbind. The constructor resolves each id under the given root with ButterKnife's
 * Utils.findRequiredViewAsType. That lookup throws IllegalStateException, naming the field from
 * the quoted description, when an id is absent or its view is not of the requested class. The
 * fragment can use these fields only between construction and unbind, and unbind works once per
 * instance.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  private SettingsFragment target;

  /**
   * All lookups search source, so it must be the root of the settings layout; the first failing
   * lookup stops the constructor, leaving earlier fields set and later ones unset.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // seekBar is bound to seekbar_1 and seekBar2 to seekbar_2, so the numeric suffix sits in the
    // id rather than in the first field's name.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_1, "field 'seekBar'", SeekBar.class);
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'headerTxt'", TextView.class);
    target.oddTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_odd_type, "field 'oddTypeTxt'", TextView.class);
    target.teamOrderTxt = Utils.findRequiredViewAsType(source, R.id.tv_team_order, "field 'teamOrderTxt'", TextView.class);
    target.tvOddType1 = Utils.findRequiredViewAsType(source, R.id.tv_odd_type_1, "field 'tvOddType1'", TextView.class);
    target.tvOddType2 = Utils.findRequiredViewAsType(source, R.id.tv_odd_type_2, "field 'tvOddType2'", TextView.class);
    target.tvOddType3 = Utils.findRequiredViewAsType(source, R.id.tv_odd_type_3, "field 'tvOddType3'", TextView.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seekbar_2, "field 'seekBar2'", SeekBar.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // tvAway is bound to tv_odd_away; any rename of that layout id must be matched here.
    target.tvAway = Utils.findRequiredViewAsType(source, R.id.tv_odd_away, "field 'tvAway'", TextView.class);
    // The seven toggles are typed as android.widget.Switch, so the layout must use that class or a
    // subclass; a switch widget that does not extend it fails the type check.
    target.switchStartGame = Utils.findRequiredViewAsType(source, R.id.switch_start_game, "field 'switchStartGame'", Switch.class);
    target.switchEndGame = Utils.findRequiredViewAsType(source, R.id.switch_end_game, "field 'switchEndGame'", Switch.class);
    target.switchBetConfirm = Utils.findRequiredViewAsType(source, R.id.switch_bet_confirm, "field 'switchBetConfirm'", Switch.class);
    target.switchPredefined = Utils.findRequiredViewAsType(source, R.id.switch_predefined, "field 'switchPredefined'", Switch.class);
    target.switchShowEmpty = Utils.findRequiredViewAsType(source, R.id.switch_show_empty, "field 'switchShowEmpty'", Switch.class);
    target.switchWinAmount = Utils.findRequiredViewAsType(source, R.id.switch_win_amount, "field 'switchWinAmount'", Switch.class);
    target.switchDarkMode = Utils.findRequiredViewAsType(source, R.id.switch_dark_mode, "field 'switchDarkMode'", Switch.class);
    // Each toggle has a header and description pair; the bet confirm pair uses ids spelled
    // bet_confirmation.
    target.tvStartGameHeader = Utils.findRequiredViewAsType(source, R.id.tv_start_game_header, "field 'tvStartGameHeader'", TextView.class);
    target.tvStartGameDescription = Utils.findRequiredViewAsType(source, R.id.tv_start_game_description, "field 'tvStartGameDescription'", TextView.class);
    target.tvEndGameHeader = Utils.findRequiredViewAsType(source, R.id.tv_end_game_header, "field 'tvEndGameHeader'", TextView.class);
    target.tvEndGameDescription = Utils.findRequiredViewAsType(source, R.id.tv_end_game_description, "field 'tvEndGameDescription'", TextView.class);
    target.tvBetConfirmHeader = Utils.findRequiredViewAsType(source, R.id.tv_bet_confirmation_header, "field 'tvBetConfirmHeader'", TextView.class);
    target.tvBetConfirmDescription = Utils.findRequiredViewAsType(source, R.id.tv_bet_confirmation_description, "field 'tvBetConfirmDescription'", TextView.class);
    target.tvPredefinedHeader = Utils.findRequiredViewAsType(source, R.id.tv_predefined_header, "field 'tvPredefinedHeader'", TextView.class);
    target.tvPredefinedDescription = Utils.findRequiredViewAsType(source, R.id.tv_predefined_description, "field 'tvPredefinedDescription'", TextView.class);
    target.tvShowEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_show_empty_header, "field 'tvShowEmptyHeader'", TextView.class);
    target.tvShowEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tv_show_empty_description, "field 'tvShowEmptyDescription'", TextView.class);
    target.tvWinAmountHeader = Utils.findRequiredViewAsType(source, R.id.tv_win_amount_header, "field 'tvWinAmountHeader'", TextView.class);
    target.tvWinAmountDescription = Utils.findRequiredViewAsType(source, R.id.tv_win_amount_description, "field 'tvWinAmountDescription'", TextView.class);
    target.changeLangTxt = Utils.findRequiredViewAsType(source, R.id.change_lang_txt, "field 'changeLangTxt'", TextView.class);
    // changeLangBtn and darkMode are RelativeLayout containers, found under change_language_btn
    // and dark_mode_holder.
    target.changeLangBtn = Utils.findRequiredViewAsType(source, R.id.change_language_btn, "field 'changeLangBtn'", RelativeLayout.class);
    target.tvDarkModeHeader = Utils.findRequiredViewAsType(source, R.id.tv_dark_mode_header, "field 'tvDarkModeHeader'", TextView.class);
    target.tvDarkModeDescription = Utils.findRequiredViewAsType(source, R.id.tv_dark_mode_description, "field 'tvDarkModeDescription'", TextView.class);
    target.darkMode = Utils.findRequiredViewAsType(source, R.id.dark_mode_holder, "field 'darkMode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local, throwing when it is already null and then clearing
    // this.target makes a second unbind fail rather than pass unnoticed.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the fragment no longer
    // holds any view of this layout.
    target.seekBar = null;
    target.headerTxt = null;
    target.oddTypeTxt = null;
    target.teamOrderTxt = null;
    target.tvOddType1 = null;
    target.tvOddType2 = null;
    target.tvOddType3 = null;
    target.seekBar2 = null;
    target.tvHome = null;
    target.tvAway = null;
    target.switchStartGame = null;
    target.switchEndGame = null;
    target.switchBetConfirm = null;
    target.switchPredefined = null;
    target.switchShowEmpty = null;
    target.switchWinAmount = null;
    target.switchDarkMode = null;
    target.tvStartGameHeader = null;
    target.tvStartGameDescription = null;
    target.tvEndGameHeader = null;
    target.tvEndGameDescription = null;
    target.tvBetConfirmHeader = null;
    target.tvBetConfirmDescription = null;
    target.tvPredefinedHeader = null;
    target.tvPredefinedDescription = null;
    target.tvShowEmptyHeader = null;
    target.tvShowEmptyDescription = null;
    target.tvWinAmountHeader = null;
    target.tvWinAmountDescription = null;
    target.changeLangTxt = null;
    target.changeLangBtn = null;
    target.tvDarkModeHeader = null;
    target.tvDarkModeDescription = null;
    target.darkMode = null;
  }
}
