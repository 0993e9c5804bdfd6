/*
 * Looks up the views of a MoreFragment's layout, stores them in the fragment's fields and clears
 * those fields again in unbind. The constructor resolves each of the 33 ids against the given root
 * view with ButterKnife's Utils.findRequiredViewAsType. A layout that lacks an id, or holds it
 * under another view class, fails at bind time with an IllegalStateException naming the field from
 * the quoted description. unbind works once per instance, after which the fragment holds none of
 * these views.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set in the constructor and cleared by unbind, so a null
   * value means this binding was already released.
   */
  private MoreFragment target;

  /**
   * Every lookup searches source, so it must be the inflated root that contains all the ids below;
   * the first failing lookup stops the constructor and leaves later fields unset.
   */
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.subMenu = Utils.findRequiredViewAsType(source, R.id.sub_menu, "field 'subMenu'", RelativeLayout.class);
    // facebookPicture is found under avatar_image; the id, not the field name, decides which
    // widget is bound.
    target.facebookPicture = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'facebookPicture'", ImageView.class);
    target.walletAmount = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'walletAmount'", TextView.class);
    target.walletTxt = Utils.findRequiredViewAsType(source, R.id.wallet_txt, "field 'walletTxt'", TextView.class);
    target.inPlayTxt = Utils.findRequiredViewAsType(source, R.id.in_play_txt, "field 'inPlayTxt'", TextView.class);
    target.inPlayAmount = Utils.findRequiredViewAsType(source, R.id.inplay_amount, "field 'inPlayAmount'", TextView.class);
    target.mainSponsor = Utils.findRequiredViewAsType(source, R.id.main_sponsor, "field 'mainSponsor'", LinearLayout.class);
    target.horseSponsor = Utils.findRequiredViewAsType(source, R.id.horse_sponsor, "field 'horseSponsor'", LinearLayout.class);
    target.wagers = Utils.findRequiredViewAsType(source, R.id.wagers, "field 'wagers'", LinearLayout.class);
    target.tutorial = Utils.findRequiredViewAsType(source, R.id.tutorial, "field 'tutorial'", LinearLayout.class);
    target.streak = Utils.findRequiredViewAsType(source, R.id.streak, "field 'streak'", LinearLayout.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", LinearLayout.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", LinearLayout.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.signInLogout = Utils.findRequiredViewAsType(source, R.id.sign_in_logout, "field 'signInLogout'", LinearLayout.class);
    target.subMenuSponsorTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_sponsor_txt, "field 'subMenuSponsorTxt'", TextView.class);
    target.subMenuHorseSponsorTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_horse_sponsor_txt, "field 'subMenuHorseSponsorTxt'", TextView.class);
    // The sub-menu labels map to numbered row ids in field order: wagersTxt text1, tutorialTxt
    // text2, statisticTxt text3, settingsTxt text4, contactUsTxt text5, searchTxt text6,
    // signLogoutTxt text7, while streakTxt uses sub_menu_row_streak.
    target.wagersTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text1, "field 'wagersTxt'", TextView.class);
    target.streakTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_streak, "field 'streakTxt'", TextView.class);
    target.tutorialTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text2, "field 'tutorialTxt'", TextView.class);
    target.statisticTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text3, "field 'statisticTxt'", TextView.class);
    target.settingsTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text4, "field 'settingsTxt'", TextView.class);
    target.contactUsTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text5, "field 'contactUsTxt'", TextView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text6, "field 'searchTxt'", TextView.class);
    target.signLogoutTxt = Utils.findRequiredViewAsType(source, R.id.sub_menu_row_text7, "field 'signLogoutTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.sponsorImageSubMenu = Utils.findRequiredViewAsType(source, R.id.icon1_sponsor, "field 'sponsorImageSubMenu'", ImageView.class);
    target.subMenuScrollView = Utils.findRequiredViewAsType(source, R.id.sub_menu_scroll_view, "field 'subMenuScrollView'", ScrollView.class);
    // marchMadnessMenu is typed as an androidx CardView, so the element under
    // march_madness_card_view must be that class or a subclass.
    target.marchMadnessMenu = Utils.findRequiredViewAsType(source, R.id.march_madness_card_view, "field 'marchMadnessMenu'", CardView.class);
    target.marchMadnessImage = Utils.findRequiredViewAsType(source, R.id.march_madness_image, "field 'marchMadnessImage'", ImageView.class);
    // userName reads the user_id view and textView the header_text view.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userName'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local and clearing this.target first makes a second unbind call
    // hit the null check and throw, instead of doing nothing.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops holding these views
    // and reads them as null after unbind.
    target.subMenu = null;
    target.facebookPicture = null;
    target.walletAmount = null;
    target.walletTxt = null;
    target.inPlayTxt = null;
    target.inPlayAmount = null;
    target.mainSponsor = null;
    target.horseSponsor = null;
    target.wagers = null;
    target.tutorial = null;
    target.streak = null;
    target.statistics = null;
    target.settings = null;
    target.contactUs = null;
    target.search = null;
    target.signInLogout = null;
    target.subMenuSponsorTxt = null;
    target.subMenuHorseSponsorTxt = null;
    target.wagersTxt = null;
    target.streakTxt = null;
    target.tutorialTxt = null;
    target.statisticTxt = null;
    target.settingsTxt = null;
    target.contactUsTxt = null;
    target.searchTxt = null;
    target.signLogoutTxt = null;
    target.rlNotification = null;
    target.sponsorImageSubMenu = null;
    target.subMenuScrollView = null;
    target.marchMadnessMenu = null;
    target.marchMadnessImage = null;
    target.userName = null;
    target.textView = null;
  }
}
