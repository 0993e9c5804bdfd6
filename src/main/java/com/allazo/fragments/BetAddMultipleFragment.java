/*
 * Shows the pick that was just chosen together with the user's current multi-bet slip, and lets
 * the user add that pick to the slip. onCreateView reads the game, live flag and owning dialog
 * from the arguments, and the shared terms and header from the MyApplication store. It then fills
 * the labels, builds the list, shows the count and total odds, and loads the stored slip bets into
 * the list, in that order. Pressing confirm checks for a duplicate event and the parlay limit
 * before it saves the bet and refreshes the list and totals. The close and shortcut buttons
 * dismiss whichever dialogs are registered in the shared store.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.betsliptabsadapter.BetSlipMultipleAdapter;
import com.allazo.dialogs.LiveBettingRegisterDialog;
import com.allazo.dialogs.SearchHolderDialog;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.Header;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetAddMultipleFragment extends Fragment {

    /**
     * Root view from onCreateView, used later for its window token when the soft keyboard is
     * hidden.
     */
    private View view;
    private Game game;
    private Header header;
    private SortedData sortedData;
    /**
     * Localised UI strings keyed by term name; when null, most labels fall back to an empty string
     * instead of the English default.
     */
    private LinkedHashMap<String, String> appTerms;
    private BetSlipMultipleAdapter betSlipMultipleAdapter;
    /**
     * Dialog fragment passed in the arguments; it is dismissed after a bet has been added.
     */
    private StraightBetSlipDialogFragment straightBetSlipDialogFragment;
    /**
     * Stays null until onCreateView runs, and setUserVisibleHint checks for that before using it.
     */
    private Context context;
    private Bundle bundle;
    /**
     * Fades a pressed view from full opacity to 20%; the cancel button plays it when tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * True when the pick comes from live betting; this changes the stats code in onResume and the
     * registration check on confirm.
     */
    private boolean liveFragment = false;

    @BindView(R.id.cancel_button)
    Button cancelBtn;

    @BindView(R.id.confirm_button)
    Button confirmBtn;

    @BindView(R.id.bet_slip_picks_txt)
    TextView betSlipPicksTxt;

    @BindView(R.id.total_odds_txt)
    TextView totalOdds;

    @BindView(R.id.wagers_txt)
    TextView wagersTxt;

    @BindView(R.id.bet_slip_picks_number)
    LatoRegularTextView betSlipPicksNumber;

    @BindView(R.id.total_odds_number)
    LatoRegularTextView totalOddsNumber;

    @BindView(R.id.bet_slip_recycler)
    RecyclerView betSlipRecycler;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    @BindView(R.id.wager_screen)
    ImageView wagerSchortcut;

    @BindView(R.id.home_vs_away_team)
    TextView homeVsAway;

    @BindView(R.id.game_date)
    TextView gameDate;

    @BindView(R.id.game_time)
    TextView gameTime;

    @BindView(R.id.league_name)
    TextView leagueName;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.home_bet_line)
    TextView homeBetLine;

    @BindView(R.id.home_odd)
    TextView homeOdd;

    @BindView(R.id.bet_desc)
    TextView betDesc;

    @BindView(R.id.bet_info)
    TextView betInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_bet_slip_multiple, container, false);
        // Binding must come before the prepare calls below, since they all touch the bound views.
        ButterKnife.bind(this, view);
        context = view.getContext();

        bundle = getArguments();

        if (bundle != null) {
            // Without arguments, game stays null, and prepareTexts will fail when it reads the
            // selected bet.
            game = bundle.getParcelable("game");
            liveFragment = bundle.getBoolean("live_fragment");
            straightBetSlipDialogFragment = bundle.getParcelable("fragment");
        }

        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if(sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }

        if (MyApplication.getInstance().get("mainXml") != null) {
            header = ((MainXml) MyApplication.getInstance().get("mainXml")).getHeader();
        }

        // The order matters: prepareTexts needs appTerms and game, and prepareRecycleView must
        // create the adapter before addDatatoSlip or a confirm click uses it.
        prepareTexts();
        prepareRecycleView();
        prepareData();
        prepareClicks();

        addDatatoSlip();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(liveFragment) {
            // When getUserR returns "0", the stats call gets the value from getUserD instead; live
            // and non-live screens report different fixed codes.
            if(SbSettings.getUserR(context).equals("0")) {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "2004");
            } else {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "2004");
            }
        } else {
            if(SbSettings.getUserR(context).equals("0")) {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1005");
            } else {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1005");
            }
        }
    }

    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    public void setUserVisibleHint(boolean visible) {
        // Stores visibility in the shared store under betSlipMultipleEnabled before anything else,
        // so the flag is set even when the view does not exist yet.
        MyApplication.getInstance().set("betSlipMultipleEnabled", visible);
        if (visible) {
            // Before onCreateView there is no context or view, so the keyboard is left alone.
            if(context != null) {
                // The keyboard is handled only when getPredefinedWagerAmount is false. It is
                // hidden when this page becomes visible and toggled on when the page is hidden.
                if(!SbSettings.getPredefinedWagerAmount(context)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } else {
            if(context != null) {
                if(!SbSettings.getPredefinedWagerAmount(context)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        }
        super.setUserVisibleHint(visible);
    }

    private void prepareTexts() {
        try {
            // If the slip already holds bets, the left button reads Close instead of Cancel. For
            // example, a count of "2" gives Close, and "0" gives Cancel.
            if(Integer.parseInt(SbUtil.getNumberOfBetSlipBets(context)) > 0) {
                // With null appTerms this branch still shows "Close", while the Cancel branches
                // below show an empty string.
                cancelBtn.setText(appTerms != null && appTerms.get("close_btn") != null ? appTerms.get("close_btn") : "Close");
            } else {
                cancelBtn.setText(appTerms != null ? appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel" : "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            cancelBtn.setText(appTerms != null ? appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel" : "");
        }
        confirmBtn.setText(appTerms != null ? appTerms.get("add_to_slip_btn") != null ? appTerms.get("add_to_slip_btn") : "Add to Bet Slip" : "");
        betSlipPicksTxt.setText(appTerms != null ? appTerms.get("bet_slip_picks") != null ? appTerms.get("bet_slip_picks") : "Bet Slip Picks:" : "");
        totalOdds.setText(appTerms != null ? appTerms.get("total_odds_txt") != null ? appTerms.get("total_odds_txt") : "TOTAL ODDS:" : "");
        wagersTxt.setText(appTerms != null ? appTerms.get("wagers_txt") != null ? appTerms.get("wagers_txt") : "WAGERS" : "");

        // Only draw, under and over are looked up as term keys with English fallbacks; any other
        // selected club string is shown as it is.
        if(game.getSelectedBetClub().equals("bettype_draw")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Draw" : "");
        } else if(game.getSelectedBetClub().equals("bettype_under")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Under" : "");
        } else if(game.getSelectedBetClub().equals("bettype_over")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Over" : "");
        } else {
            betDesc.setText(game.getSelectedBetClub());
        }

        homeBetLine.setText(game.getSelectedOutBetLine());
        homeOdd.setText(SbUtil.formatOdds(context, game.getSelectedBetOdd()));

        // Colours a signed line by its text. For example, "-1.5" contains "-" and turns red, while
        // "+2" or "2.5" turns green. An empty line keeps its default colour.
        if (homeBetLine.getText().length() > 0) {
            if(homeBetLine.getText().toString().contains("-")) {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }

        // An empty formatted odd is shown as "-" so the field is never blank.
        if(homeOdd.getText().length() <= 0) {
            homeOdd.setText("-");
        }

        String firstTeamName = "";
        String secondTeamName = "";

        // Team order type 1 lists participant 0 first; any other value swaps the two.
        if(SbSettings.getTeamOrderType(context) == 1) {
            // When short names are active, a participant with an empty short name falls back to
            // its full name. At least two participants must exist, or get(1) throws.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                firstTeamName = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName()
                        : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
                secondTeamName = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName()
                        : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                firstTeamName = game.getParticipiants().getParticipiants().get(0).getTeamName();
                secondTeamName = game.getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                firstTeamName = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName()
                        : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
                secondTeamName = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName()
                        : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                firstTeamName = game.getParticipiants().getParticipiants().get(1).getTeamName();
                secondTeamName = game.getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }

        homeVsAway.setText(firstTeamName + " " + (appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "") +
                " " + secondTeamName);

        leagueName.setText(game.getLeagueName());
        betInfo.setText(game.getSelectedBetName());
        // The date ends with the "at" term and a trailing space so that it reads as one phrase
        // with the separate time view.
        gameDate.setText(game.getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getTime());

        // The icon timestamp goes into both the URL query and the cache signature, so a new
        // timestamp makes Glide fetch the icon again instead of reusing the cached one.
        Glide.with(context)
                .load(game.getSportIconLink() + "?=" + game.getSportIconTimeStamp()).signature(new ObjectKey(game.getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // Tints the loaded icon with the main gray colour whatever the colours of the source
        // image.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_gray_color));
    }

    private void prepareClicks() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In live mode, when the header's live popup flag is "1" and getUserR returns "0",
                // a registration dialog opens instead of the bet being added. Every other path
                // checks for a duplicate event before it checks the slip size.
                if(liveFragment) {
                    if(header.getLiveBetPopup().equals("1")) {
                        if(SbSettings.getUserR(context).equals("0")) {
                            new LiveBettingRegisterDialog((MainActivity) context, appTerms).showDialog();
                        } else {
                            // checkIfBetExist is given the game, so a second pick from an event
                            // already on the slip is rejected with a two-second error notice.
                            if (SbUtil.checkIfBetExist(context, game)) {
                                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_already_exists") != null ? appTerms.get("bet_already_exists") : "Only One Wager Per Event Allowed Per Bet Slip." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                            } else {
                                checkLengthOfBetSlip();
                            }
                        }
                    } else {
                        if (SbUtil.checkIfBetExist(context, game)) {
                            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_already_exists") != null ? appTerms.get("bet_already_exists") : "Only One Wager Per Event Allowed Per Bet Slip." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                        } else {
                            checkLengthOfBetSlip();
                        }
                    }
                } else {
                    if (SbUtil.checkIfBetExist(context, game)) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_already_exists") != null ? appTerms.get("bet_already_exists") : "Only One Wager Per Event Allowed Per Bet Slip." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    } else {
                        checkLengthOfBetSlip();
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // The dialog is found through the shared store's "fragment" entry, not the
                // straightBetSlipDialogFragment field.
                if(MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment) {
                    ((StraightBetSlipDialogFragment) MyApplication.getInstance().get("fragment")).dismiss();
                }
                if(MyApplication.getInstance().get("fragmentDialog") instanceof SearchHolderDialog) {
                    ((SearchHolderDialog) MyApplication.getInstance().get("fragmentDialog")).dismiss();
                    // Only the search dialog entry is cleared from the store; the "fragment" entry
                    // stays as it is.
                    MyApplication.getInstance().set("fragmentDialog", null);
                }
            }
        });

        wagerSchortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).openBetSlipScreen();
                if(MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment) {
                    ((StraightBetSlipDialogFragment) MyApplication.getInstance().get("fragment")).dismiss();
                }
                if(MyApplication.getInstance().get("fragmentDialog") instanceof SearchHolderDialog) {
                    ((SearchHolderDialog) MyApplication.getInstance().get("fragmentDialog")).dismiss();
                    MyApplication.getInstance().set("fragmentDialog", null);
                }
            }
        });

    }

    private void checkLengthOfBetSlip() {
        // Defaults of 0 bets and a limit of 1 apply when parsing fails. If the count cannot be
        // parsed, the limit is not read and stays 1, so 0 < 1 and the bet is added.
        int currentBetLength = 0;
        int numberOfBets = 1;

        try {
            currentBetLength = Integer.parseInt(SbUtil.getNumberOfBetSlipBets(context));
            numberOfBets = Integer.parseInt(((MainXml) MyApplication.getInstance().get("mainXml")).getHeader().getParlayLimit());

        } catch (Exception ignored) { }

        // The limit counts bets already on the slip. For example, 3 bets with a parlay limit of
        // "3" gives 3 >= 3, and the pick is refused.
        if (currentBetLength >= numberOfBets) {
            String errorText = appTerms != null ? appTerms.get("parlay_limit_txt") != null ? appTerms.get("parlay_limit_txt") : "" : "";
            // Each "#" in the localised message becomes the limit. With a limit of 3, "Max #
            // picks" becomes "Max 3 picks". Without the term the message is empty.
            errorText = errorText.replace("#", String.valueOf(numberOfBets));
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, errorText, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        } else {
            // Saves the bet before refreshing, so that prepareBetSlipBets and prepareData read the
            // new count and total odds.
            SbUtil.addBetToSlip(context, game);
            ((MainActivity) context).prepareBetSlipBets();
            betSlipMultipleAdapter.addItem(game);
            prepareData();
            // After a bet has been added the slip is no longer empty, so the left button switches
            // to Close, just as prepareTexts would.
            cancelBtn.setText(appTerms != null ? appTerms.get("close_btn") != null ? appTerms.get("close_btn") : "Close" : "Close");
            if(straightBetSlipDialogFragment != null) {
                straightBetSlipDialogFragment.dismiss();
            }
        }
    }

    /**
     * Public, and run again after each add so the shown count and total odds match the stored
     * slip.
     */
    public void prepareData() {
        betSlipPicksNumber.setText(SbUtil.getNumberOfBetSlipBets(context));
        try {
            // Total odds arrive as a string and are parsed to float before formatting; a value
            // that cannot be parsed shows "0".
            totalOddsNumber.setText(SbUtil.formatDecimalOdds(context, Float.parseFloat(SbUtil.getTotalOddsNumber(context))));
        } catch (Exception e) {
            e.printStackTrace();
            totalOddsNumber.setText("0");
        }
    }

    private void prepareRecycleView() {
        betSlipMultipleAdapter = new BetSlipMultipleAdapter(context, this, appTerms);
        // A grid with one column lays the picks out as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        betSlipRecycler.setLayoutManager(mLayoutManager);
        betSlipRecycler.setItemAnimator(new DefaultItemAnimator());
        betSlipRecycler.setAdapter(betSlipMultipleAdapter);
    }

    /**
     * Loads the stored slip picks into the list once, at creation; picks added later go in through
     * checkLengthOfBetSlip.
     */
    private void addDatatoSlip() {
        ArrayList<Game> slipBets = new ArrayList<>();
        slipBets = SbUtil.getUserBetForBetSlip(context);

        // A null or empty result adds nothing, and the list stays empty.
        if(slipBets != null && slipBets.size() > 0) {
            for (int i = 0; i < slipBets.size(); i++) {
                betSlipMultipleAdapter.addItem(slipBets.get(i));
            }
        }
    }
}
