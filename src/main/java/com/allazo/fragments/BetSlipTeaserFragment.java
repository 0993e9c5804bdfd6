/*
 * Shows the teaser tab of the bet slip: the slip's bets as rows, then either the teaser choices
 * that fit them or rows explaining why no teaser is offered. On creation and on each update() it
 * reads the bets through SbUtil, runs three checks over them (every bet teaser-enabled, one sport,
 * bet types 3 or 7 only), and picks the matching teasers from the application-wide SortedData.
 * checkAllBets repeats these checks on an existing item list. The teaserOdd and teaserPoints
 * fields are shared by these methods and by prepareTeasersString. Submit copies them into a Wager
 * and opens one of the two place-bet dialogs.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.adapters.betslipteaseradapter.BetSlipTeaserAdapter;
import com.allazo.adapters.betslipteaseradapter.GameRow;
import com.allazo.adapters.betslipteaseradapter.HeaderRow;
import com.allazo.adapters.betslipteaseradapter.Item;
import com.allazo.adapters.betslipteaseradapter.SimpleTextRow;
import com.allazo.adapters.betslipteaseradapter.TeaserRow;
import com.allazo.dialogs.PlaceBetDialogFragment;
import com.allazo.dialogs.PlaceBetDialogPredefiendValues;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Teaser;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fragment whose views are bound by ButterKnife. It builds its list through BetSlipTeaserAdapter,
 * which receives this fragment, the two container views, the pager adapter and the terms map.
 */
public class BetSlipTeaserFragment extends Fragment {

    private View view;
    private Context context;
    /**
     * Localised strings keyed by term name, taken from mainData. It stays null when mainData is
     * missing, and every text lookup below first checks for null.
     */
    private LinkedHashMap<String , String> appTerms;

    //ui
    @BindView(R.id.rlNotification) RelativeLayout rlNotification;
    @BindView(R.id.submit_bet) RelativeLayout submitBtn;
    @BindView(R.id.bets_teaser) RecyclerView recyclerbetsTeaser;
    @BindView(R.id.no_bets) LinearLayout noBets;
    @BindView(R.id.bets_added) NestedScrollView betsAdded;
    @BindView(R.id.btn_text) TextView btnTxt;
    @BindView(R.id.no_bets_txt) TextView noBetsTxt;
    @BindView(R.id.no_bets_desc) TextView noBetsDesc;

    //Data
    private SortedData mainData;
    /**
     * Rebuilt on every submit tap; it is then reused by the zero-odd check and by addWagerTeaser.
     */
    private Wager wager;
    private BetSlipTabsPagerAdapter pagerAdapter;
    /**
     * The fragment's own arguments bundle, reused as the dialog's arguments with the wager added
     * under the key "wager".
     */
    private Bundle bundle;

    //Adapter
    private BetSlipTeaserAdapter betSlipTeaserAdapter;

    /**
     * Teasers whose team count equals the current number of bets. prepareTeasers replaces this
     * list on each fill or check.
     */
    private ArrayList<Teaser> teasers = new ArrayList<>();
    private Teaser teaser;

    /**
     * Fades from full to 20% opacity. It is played on the submit button when tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Odd and points of the selected teaser, copied into the wager on submit. Both are empty until
     * a teaser is chosen, and checkAllBets clears them when no teaser applies.
     */
    private String teaserOdd = "", teaserPoints = "";
    /**
     * Results of the three checks. enableTeaser and enableTeaserPointSpreadTotal are reset at the
     * start of each pass. enableTeaserSameSport is only assigned inside the sport loop when there
     * are two or more bets, so with fewer bets it keeps its last value.
     */
    private boolean enableTeaser = true, enableTeaserSameSport = true, enableTeaserPointSpreadTotal = false;

        /**
         * Order matters here. prepareViews and prepareRecyclerView need appTerms and pagerAdapter.
         * The adapter must exist before addDatatoSlip adds rows to it. The click listener is
         * attached last.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_bet_slip_teaser, container, false);
            ButterKnife.bind(this, view);
            context = view.getContext();
            bundle = getArguments();
            // Both objects come from the application-wide registry.
            pagerAdapter = (BetSlipTabsPagerAdapter) MyApplication.getInstance().get("betSlipPagerAdapter");
            mainData = (SortedData) MyApplication.getInstance().get("mainObject");
            // appTerms must be set before prepareViews and prepareRecyclerView, which both read
            // it.
            appTerms = mainData != null ? mainData.getAppTerms() : null;
            prepareViews();
            prepareRecyclerView();
            addDatatoSlip();
            prepareClicks();
            return view;
        }

    /**
     * Reports a stats event each time the tab resumes. The user id sent is getUserR, unless that
     * equals "0", in which case getUserD is sent.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(SbSettings.getUserR(context).equals("0")){

            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "3001");
        }else{

            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "3001");
        }
    }

    /**
     * The submit listener has two paths. With bet confirmation on, it opens a place-bet dialog
     * directly. With it off, it first rejects zero odds and then requires at least two bets
     * through addWagerTeaser.
     */
    private void prepareClicks() {

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                // A fresh wager is filled with all the slip's bets, so each tap reflects the slip
                // as it is now.
                wager = new Wager();
                wager.setAllBets(SbUtil.getUserBetForBetSlip(context));

                // This path skips the bet-count check done in addWagerTeaser.
                if(SbSettings.getBetConfirm(context)){
                    wager.setTeaserOdd(teaserOdd);
                    wager.setTeaserPoints(teaserPoints);
                    bundle.putParcelable("wager", wager);

                    // The predefined-amount setting picks which dialog opens. Both are shown under
                    // the tag "place_bet" with the same bundle.
                    if(SbSettings.getPredefinedWagerAmount(context)){
                        PlaceBetDialogPredefiendValues placeBetDialogFragment = new PlaceBetDialogPredefiendValues();
                        placeBetDialogFragment.setArguments(bundle);
                        placeBetDialogFragment.show(getChildFragmentManager(), "place_bet");
                    }else if(!SbSettings.getPredefinedWagerAmount(context)){
                        PlaceBetDialogFragment placeBetDialogFragment = new PlaceBetDialogFragment();
                        placeBetDialogFragment.setArguments(bundle);
                        placeBetDialogFragment.show(getChildFragmentManager(), "place_bet");
                    }

                    // After a dialog is shown, event "3003" is sent, using the same user id choice
                    // as in onResume.
                    if(SbSettings.getUserR(context).equals("0")){
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "3003");
                    }else{
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "3003");
                    }
                }else{

                    // If any odd is zero, an error notification is shown for 2000 with 500 as its
                    // last argument, and no dialog opens. The text comes from "bet_odd_zero", or
                    // an English fallback if the key is missing, or an empty string if appTerms is
                    // null.
                    if(Util.checkIfSomeOddIsZero(wager)){

                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }else {
                        addWagerTeaser();
                    }
                }
            }
        });
    }

    /**
     * Opens the place-bet dialog only when the slip holds two or more bets. Otherwise it shows the
     * "low_bet_number" notification.
     */
    private void addWagerTeaser() {
        int number = 0;

        // The count comes from SbUtil as a string. If it does not parse, number stays 0 and the
        // notification branch runs.
        try{
            number = Integer.parseInt(SbUtil.getNumberOfBetSlipBets(context));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Example: a count of "1" gives 1, which fails this test and shows the minimum-selections
        // message. A count of "2" passes.
        if(number > 1){
            wager.setTeaserOdd(teaserOdd);
            wager.setTeaserPoints(teaserPoints);
            bundle.putParcelable("wager", wager);

            if(SbSettings.getPredefinedWagerAmount(context)){
                PlaceBetDialogPredefiendValues placeBetDialogFragment = new PlaceBetDialogPredefiendValues();
                placeBetDialogFragment.setArguments(bundle);
                placeBetDialogFragment.show(getChildFragmentManager(), "place_bet");
            }else if(!SbSettings.getPredefinedWagerAmount(context)){
                PlaceBetDialogFragment placeBetDialogFragment = new PlaceBetDialogFragment();
                placeBetDialogFragment.setArguments(bundle);
                placeBetDialogFragment.show(getChildFragmentManager(), "place_bet");
            }

            if(SbSettings.getUserR(context).equals("0")){

                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "3003");
            }else{

                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "3003");
            }
        }else{

            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("low_bet_number") != null ? appTerms.get("low_bet_number") : "Bet Slip Must Have at Least Two Selections" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    /**
     * Keeps the teasers whose team count, compared as a string, equals the number of bets. For
     * example, with 3 bets only teasers whose getTeams() is "3" are kept. If mainData or its
     * teaser list is null, the result is an empty list.
     */
    private void prepareTeasers(ArrayList<Game> userBetForBetSlip) {

        ArrayList<Teaser> teaserArrayList = mainData != null ? mainData.getTeasers() : null;
        teasers = new ArrayList<>();

        if(teaserArrayList != null){

             for(int i = 0; i < teaserArrayList.size(); i++){

                 if(teaserArrayList.get(i).getTeams().equals(String.valueOf(userBetForBetSlip.size()))){
                     teasers.add(teaserArrayList.get(i));
                 }
             }
        }
    }

    /**
     * Re-evaluates a slip that is already shown, using the current bet count. With 0 bets it swaps
     * to the empty view. With 1 bet it drops teaser and text rows and adds a single message. With
     * 2 or more it removes the teaser rows and rebuilds them from the three checks.
     */
    public void checkAllBets(final ArrayList<Item> items) {
        enableTeaser = true;
        enableTeaserPointSpreadTotal = false;

        int number = 0;

        // If the count fails to parse, it falls back to 0, which shows the empty-slip view.
        try{
            number = Integer.parseInt(SbUtil.getNumberOfBetSlipBets(context));
        }catch (Exception e){
            e.printStackTrace();
        }

        if(number == 0){
            noBets.setVisibility(View.VISIBLE);
            betsAdded.setVisibility(View.GONE);
        }else{

            if(number == 1){

                // Deletes in place while walking the list. Stepping i back by one re-examines the
                // item that slides into the removed slot, so two teaser or text rows in a row are
                // both removed.
                for(int i = 0; i < items.size(); i++){

                    if(items.get(i).getTypeItem() == Item.TYPE_TEASER || items.get(i).getTypeItem() == Item.TYPE_SIMPLE_TEXT){
                        items.remove(i);
                        i = i - 1;
                    }
                }

                // With one bet no teaser can apply, so the chosen odd and points are cleared
                // before the message row is added with them.
                teaserOdd = "";
                teaserPoints = "";
                betSlipTeaserAdapter.addItemNotify(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser5") != null ? appTerms.get("err_teaser5") : "Teaser Supports Only 2-7 Wagers." : ""), teaserOdd, teaserPoints);
                submitBtn.setVisibility(View.GONE);

            }else if(number > 1){
                // The slip is read again from SbUtil rather than from the items passed in.
                ArrayList<Game> userBetForBetSlip = new ArrayList<>();
                userBetForBetSlip = SbUtil.getUserBetForBetSlip(context);

                // Old teaser rows are cleared first, so the rows added below do not stack up on
                // repeated checks.
                betSlipTeaserAdapter.removeTeaserItems();

                if(userBetForBetSlip != null){

                    prepareTeasers(userBetForBetSlip);

                    // A single bet whose getTeaserEnabled() is "0" disables teasers for the whole
                    // slip.
                    for(int i = 0; i < userBetForBetSlip.size(); i++){

                        if(userBetForBetSlip.get(i).getTeaserEnabled().equals("0")){
                            enableTeaser = false;
                        }
                    }

                    // The flag ends true only if every bet's selected type id is "3" or "7". The
                    // loop stops at the first other type. For example, types 3, 7, 3 give true,
                    // while types 3, 1, 7 stop at 1 and give false.
                    for(int i = 0; i < userBetForBetSlip.size(); i++){

                        if(userBetForBetSlip.get(i).getSelectedBetTypeId().equals("3") || userBetForBetSlip.get(i).getSelectedBetTypeId().equals("7")){
                            enableTeaserPointSpreadTotal = true;
                        }else{
                            enableTeaserPointSpreadTotal = false;
                            break;
                        }
                    }

                    String sportId = "";

                    // Compares each later bet's sport id with the first bet's and stops at the
                    // first mismatch. For example, sport ids A, A, B set the flag false at the
                    // third bet. A single bet leaves the flag unchanged.
                    for(int j = 0; j < userBetForBetSlip.size(); j++){

                        if(j == 0){
                            sportId = userBetForBetSlip.get(j).getSportId();
                        }else{

                            if(sportId.equals(userBetForBetSlip.get(j).getSportId())){
                                enableTeaserSameSport = true;
                            }else{
                                enableTeaserSameSport = false;
                                break;
                            }
                        }
                    }
                }

                // All three checks pass. TeaserRows are added only for teasers whose sport id
                // matches the first bet's sport.
                if(enableTeaser && enableTeaserSameSport && enableTeaserPointSpreadTotal){

                    if(teasers.size() > 0 && userBetForBetSlip.size() > 0){

                        for(int i = 0; i < teasers.size(); i++){

                            if(userBetForBetSlip.size() > 0 && teasers.get(i).getSportid().equals(userBetForBetSlip.get(0).getSportId())){
                                betSlipTeaserAdapter.addItem(new TeaserRow(teasers.get(i)));
                            }
                        }
                    }
                    // Submit is shown when any teaser matched the bet count, and the adapter then
                    // re-marks the selected teaser. With none, the odd and points are cleared and
                    // the count message is shown.
                    if(teasers.size() > 0){
                        betSlipTeaserAdapter.checkSelectedTeaser();
                        submitBtn.setVisibility(View.VISIBLE);
                    }else{
                        teaserOdd = "";
                        teaserPoints = "";
                        betSlipTeaserAdapter.addItemNotify(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser5") != null ? appTerms.get("err_teaser5") : "Teaser Supports Only 2-7 Wagers." : ""), teaserOdd, teaserPoints);
                        submitBtn.setVisibility(View.GONE);
                    }

                }else{

                    // Each of the seven other combinations of the three flags adds one or two
                    // message rows, each looked up by its "err_teaser" key, and hides submit.
                    if(enableTeaser && !enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser2") != null ? appTerms.get("err_teaser2") : "Teaser Doesn't Support Mixed Sports." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && !enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser2") != null ? appTerms.get("err_teaser2") : "Teaser Doesn't Support Mixed Sports." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(enableTeaser && !enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser4") != null ? appTerms.get("err_teaser4") : "Supports Only Point Spreads and Total Points." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && enableTeaserSameSport && !enableTeaserPointSpreadTotal) {

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && !enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(enableTeaser && enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser4") != null ? appTerms.get("err_teaser4") : "Supports Only Point Spreads and Total Points." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Fills a new adapter from the slip in this order: a GameRow per bet, then the teaser odd and
     * points, a header row, and finally either the teaser choices or message rows. With a null or
     * empty slip it shows the empty view instead.
     */
    private void addDatatoSlip() {
        // The flags are reset first, because update() reuses the same fields for a new pass.
        enableTeaser = true;
        enableTeaserPointSpreadTotal = false;
        ArrayList<Game> userBetForBetSlip = new ArrayList<>();
        userBetForBetSlip = SbUtil.getUserBetForBetSlip(context);

        if(userBetForBetSlip != null){

            prepareTeasers(userBetForBetSlip);

            if(userBetForBetSlip.size() > 0){

                betsAdded.setVisibility(View.VISIBLE);
                noBets.setVisibility(View.GONE);

                // Same rule as in checkAllBets: true only when every bet type is "3" or "7", and
                // false at the first other type.
                for(int i = 0; i < userBetForBetSlip.size(); i++){
                    if(userBetForBetSlip.get(i).getSelectedBetTypeId().equals("3") || userBetForBetSlip.get(i).getSelectedBetTypeId().equals("7")){
                        enableTeaserPointSpreadTotal = true;
                    }else{
                        enableTeaserPointSpreadTotal = false;
                        break;
                    }
                }

                String sportId = "";

                for(int j = 0; j < userBetForBetSlip.size(); j++){

                    if(j == 0){
                        sportId = userBetForBetSlip.get(j).getSportId();
                    }else{

                        if(sportId.equals(userBetForBetSlip.get(j).getSportId())){
                            enableTeaserSameSport = true;
                        }else{
                            enableTeaserSameSport = false;
                            break;
                        }
                    }
                }

                // Each bet becomes a GameRow. The teaser-enabled flag is gathered in the same
                // pass.
                for(int i = 0; i < userBetForBetSlip.size(); i++){

                    betSlipTeaserAdapter.addItem(new GameRow(userBetForBetSlip.get(i)));

                    if(userBetForBetSlip.get(i).getTeaserEnabled().equals("0")){
                        enableTeaser = false;
                    }
                }

                // Picks the first teaser whose sport matches the first bet's sport as the default
                // odd and points. If none match, the earlier values stay, and they are passed to
                // the adapter either way.
                if(enableTeaser && enableTeaserSameSport && enableTeaserPointSpreadTotal){

                    if(teasers.size() > 0 && userBetForBetSlip.size() > 0){

                        for(int i = 0; i < teasers.size(); i++){

                            if(teasers.get(i).getSportid().equals(userBetForBetSlip.get(0).getSportId())){

                                teaserOdd = teasers.get(i).getOdd();
                                teaserPoints = teasers.get(i).getPoints();
                                break;
                            }
                        }
                    }
                    betSlipTeaserAdapter.setupTeaserOddsandPoints(teaserOdd, teaserPoints);
                }

                // The header always falls back to "Teaser", even when appTerms is null, unlike the
                // other texts here.
                betSlipTeaserAdapter.addItem(new HeaderRow(appTerms != null ? appTerms.get("teaserTab") != null ? appTerms.get("teaserTab") : "Teaser" : "Teaser"));


                // No teaser fits this number of bets. The count message is shown, submit is
                // hidden, and the method returns before any teaser rows are added.
                if(teasers.size() == 0){

                    betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser5") != null ? appTerms.get("err_teaser5") : "Teaser Supports Only 2-7 Wagers." : ""));
                    submitBtn.setVisibility(View.GONE);
                    return;
                }

                // Adds one TeaserRow per teaser matching the first bet's sport, and shows submit.
                if(enableTeaser && enableTeaserSameSport && enableTeaserPointSpreadTotal){

                    for(int i = 0; i < teasers.size(); i++){

                        if(userBetForBetSlip.size() > 0 && teasers.get(i).getSportid().equals(userBetForBetSlip.get(0).getSportId())){
                            betSlipTeaserAdapter.addItem(new TeaserRow(teasers.get(i)));
                        }
                    }
                    submitBtn.setVisibility(View.VISIBLE);
                }else{

                    // The message branches mirror those in checkAllBets, so a change to one set
                    // should be repeated in the other.
                    if(enableTeaser && !enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser2") != null ? appTerms.get("err_teaser2") : "Teaser Doesn't Support Mixed Sports." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && !enableTeaserSameSport && enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser2") != null ? appTerms.get("err_teaser2") : "Teaser Doesn't Support Mixed Sports." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(enableTeaser && !enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser4") != null ? appTerms.get("err_teaser4") : "Supports Only Point Spreads and Total Points." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && enableTeaserSameSport && !enableTeaserPointSpreadTotal) {

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(!enableTeaser && !enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser1") != null ? appTerms.get("err_teaser1") : "Available For Football and Basketball Only." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }else if(enableTeaser && enableTeaserSameSport && !enableTeaserPointSpreadTotal){

                        betSlipTeaserAdapter.addItem(new SimpleTextRow(appTerms != null ? appTerms.get("err_teaser4") != null ? appTerms.get("err_teaser4") : "Supports Only Point Spreads and Total Points." : "" ));
                        submitBtn.setVisibility(View.GONE);
                    }
                }
            }else{
                betsAdded.setVisibility(View.GONE);
                noBets.setVisibility(View.VISIBLE);
            }
        }else{
            betsAdded.setVisibility(View.GONE);
            noBets.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new adapter each time it runs. update() calls this method, so each update replaces
     * the list's previous adapter and rows. It uses a single-column grid, and nested scrolling is
     * turned off so the list scrolls with its surrounding NestedScrollView.
     */
    private void prepareRecyclerView() {
        betSlipTeaserAdapter = new BetSlipTeaserAdapter(context, betsAdded, noBets, this, pagerAdapter, appTerms);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerbetsTeaser.setLayoutManager(mLayoutManager);
        recyclerbetsTeaser.setItemAnimator(new DefaultItemAnimator());
        recyclerbetsTeaser.setNestedScrollingEnabled(false);
        recyclerbetsTeaser.setAdapter(betSlipTeaserAdapter);
        recyclerbetsTeaser.setFocusable(false);
    }

    /**
     * Sets the button and empty-slip texts from appTerms. When appTerms is null the button shows
     * "Submit", while the two empty-slip texts are left as empty strings.
     */
    private void prepareViews(){
        btnTxt.setText(appTerms != null ? appTerms.get("submit_btn") != null ? appTerms.get("submit_btn") : "Submit" : "Submit");
        noBetsTxt.setText(appTerms != null ? appTerms.get("no_bets_yet") != null ? appTerms.get("no_bets_yet") : "No bets placed yet" : "");
        noBetsDesc.setText(appTerms != null ? appTerms.get("no_wagers_desc") != null ? appTerms.get("no_wagers_desc") : "Don't wait to long. You are missing some good bets!" : "");
    }

    /**
     * Takes the points first and the odd second, and stores them for the next submit.
     */
    public void prepareTeasersString(String points, String odd) {

        teaserOdd = odd;
        teaserPoints = points;
    }

    /**
     * Rebuilds the tab from the current slip. The adapter must be recreated before addDatatoSlip
     * adds rows, so the two calls must stay in this order.
     */
    public void update() {
        prepareRecyclerView();
        addDatatoSlip();
    }
}
