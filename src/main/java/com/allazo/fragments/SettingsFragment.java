/*
 * Settings screen that shows an odd-type slider, a team-order slider and a set of toggle switches,
 * all read from and saved to SbSettings. Every label comes from the term map of the shared
 * "mainObject" entry, with English text as the fallback. onCreateView must run first, because it
 * binds the views and loads the terms before the setup methods attach their listeners. Each change
 * is saved at once, the fragment registered under "fragment" may be refreshed, and
 * SbUtil.callChangeService is called. The show-empty switch either starts a new download, whose
 * result returns through downloadDelegate, or prunes empty games, leagues and sports from the
 * shared data and asks MainActivity to refresh.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.retrofit.services.AsyncChangeLanguage;
import com.mivovel.services.HomeListData;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * Acts as its own listener in two roles: downloadDelegate receives the result of the DownloadData
 * started in callGamesService, and changedLangDelegate is the callback passed to every
 * SbUtil.callChangeService call.
 */
public class SettingsFragment extends Fragment implements DownloadDataResponse, AsyncChangeLanguage {

    private View view;
    /**
     * Taken from the inflated view in onCreateView, so it is null until then; every SbSettings
     * read and write in the listeners goes through it.
     */
    private Context context;
    /**
     * Copy of the shared "mainObject" entry, re-read in onCreateView and setupTerms and replaced
     * by downloadDelegate after a successful download.
     */
    private SortedData mainData;
    /**
     * Set only in prepareClicks from the shared "userAddServ" entry; callGamesService uses a local
     * variable of the same name instead of this field.
     */
    private UserAddServ userAddServ;
    /**
     * Language map from the user settings; only its size is used, and more than one entry shows
     * the language button.
     */
    private LinkedHashMap<String, String> langHashMap;
    /**
     * Key-to-text map of interface terms; while it is null, every label is set to an empty string
     * rather than its English fallback.
     */
    private LinkedHashMap<String, String> appTerms;


    /**
     * ButterKnife fills these fields in onCreateView after inflation, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.header_txt)
    TextView headerTxt;
    @BindView(R.id.dark_mode_holder)
    RelativeLayout darkMode;

    @BindView(R.id.tv_odd_type)
    TextView oddTypeTxt;
    @BindView(R.id.tv_odd_type_1)
    TextView tvOddType1;
    @BindView(R.id.tv_odd_type_2)
    TextView tvOddType2;
    @BindView(R.id.tv_odd_type_3)
    TextView tvOddType3;
    @BindView(R.id.seekbar_1)
    SeekBar seekBar;

    @BindView(R.id.tv_team_order)
    TextView teamOrderTxt;
    @BindView(R.id.tv_odd_away)
    TextView tvAway;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.seekbar_2)
    SeekBar seekBar2;

    @BindView(R.id.change_lang_txt)
    TextView changeLangTxt;
    @BindView(R.id.change_language_btn)
    RelativeLayout changeLangBtn;

    //SWITCH
    //start
    @BindView(R.id.tv_start_game_header)
    TextView tvStartGameHeader;
    @BindView(R.id.tv_start_game_description)
    TextView tvStartGameDescription;
    @BindView(R.id.switch_start_game)
    Switch switchStartGame;

    //end
    @BindView(R.id.tv_end_game_header)
    TextView tvEndGameHeader;
    @BindView(R.id.tv_end_game_description)
    TextView tvEndGameDescription;
    @BindView(R.id.switch_end_game)
    Switch switchEndGame;

    //bet
    @BindView(R.id.tv_bet_confirmation_header)
    TextView tvBetConfirmHeader;
    @BindView(R.id.tv_bet_confirmation_description)
    TextView tvBetConfirmDescription;
    @BindView(R.id.switch_bet_confirm)
    Switch switchBetConfirm;

    //predefined
    @BindView(R.id.tv_predefined_header)
    TextView tvPredefinedHeader;
    @BindView(R.id.tv_predefined_description)
    TextView tvPredefinedDescription;
    @BindView(R.id.switch_predefined)
    Switch switchPredefined;

    //show empty
    @BindView(R.id.tv_show_empty_header)
    TextView tvShowEmptyHeader;
    @BindView(R.id.tv_show_empty_description)
    TextView tvShowEmptyDescription;
    @BindView(R.id.switch_show_empty)
    Switch switchShowEmpty;

    //win type
    @BindView(R.id.tv_win_amount_header)
    TextView tvWinAmountHeader;
    @BindView(R.id.tv_win_amount_description)
    TextView tvWinAmountDescription;
    @BindView(R.id.switch_win_amount)
    Switch switchWinAmount;
    //dark mode
    @BindView(R.id.tv_dark_mode_header)
    TextView tvDarkModeHeader;
    @BindView(R.id.tv_dark_mode_description)
    TextView tvDarkModeDescription;
    @BindView(R.id.switch_dark_mode)
    Switch switchDarkMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        this.context = view.getContext();
        // If no main object is stored yet, appTerms stays as it was (null on a new instance), and
        // every label ends up empty.
        this.mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
        }


        // The setup steps run only after the views are bound and appTerms is loaded above;
        // prepareOptionDarkMode runs last and may hide the dark mode row.
        prepareHeader();
        prepareClicks();
        setValuesToSharedPref();
        prepareOptionDarkMode();

        // Registers this fragment as the current one; the slider listeners refresh whatever
        // fragment this key points to.
        MyApplication.getInstance().set("fragment", this);


        return view;
    }

    private void prepareOptionDarkMode() {
        // On API 28 (Android 9) and above the dark mode row is hidden, so the switch is offered
        // only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            darkMode.setVisibility(View.GONE);
        } else {
            darkMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports statistics each time the screen resumes; when getUserR returns "0", the value
        // from getUserD is sent in its place, otherwise the value from getUserR is sent.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "80");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "80");
        }
    }

    private void setValuesToSharedPref() {
        // Each setup step writes the labels and the stored value into its widgets before attaching
        // listeners, so the first setProgress and setChecked calls save nothing and refresh
        // nothing.
        setupFirstSeekBar();
        setupSecondSeekBar();
        setupSwitches();
    }

    private void setupFirstSeekBar() {
        // Every label follows one rule: with no term map the text is empty; with a map that has no
        // entry for the key, the English text is used; otherwise the map's value is shown. For
        // example, a map without "odd_type_us" shows "US-110".
        tvOddType1.setText(appTerms != null ? appTerms.get("odd_type_us") != null ? appTerms.get("odd_type_us") : "US-110" : "");
        tvOddType2.setText(appTerms != null ? appTerms.get("odd_type_decimal") != null ? appTerms.get("odd_type_decimal") : "Decimal 1.91" : "");
        tvOddType3.setText(appTerms != null ? appTerms.get("odd_type_fractional") != null ? appTerms.get("odd_type_fractional") : "Fractional 10/11" : "");

        // Stored odd types map to positions 0, 1 and 2 for US, decimal and fractional; a stored
        // value that matches none of them leaves the bar at its layout default.
        if (SbSettings.getOddType(context) == SbConstants.C_US_ODDS) {
            seekBar.setProgress(0);
        } else if (SbSettings.getOddType(context) == SbConstants.C_DECIMAL_ODDS) {
            seekBar.setProgress(1);
        } else if (SbSettings.getOddType(context) == SbConstants.C_FRACTIONAL_ODDS) {
            seekBar.setProgress(2);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change saves the matching type at once;
                // a position outside 0 to 2 saves nothing but still runs the refresh and the
                // change call.
                if (progress == 0) {
                    SbSettings.setOddType(context, SbConstants.C_US_ODDS);
                } else if (progress == 1) {
                    SbSettings.setOddType(context, SbConstants.C_DECIMAL_ODDS);
                } else if (progress == 2) {
                    SbSettings.setOddType(context, SbConstants.C_FRACTIONAL_ODDS);
                }
                // Refreshes only the fragment stored under "fragment", and only if it is one of
                // these four types. onCreateView stores this fragment there, so nothing refreshes
                // here unless another fragment has replaced that entry since.
                if (MyApplication.getInstance().get("fragment") instanceof BetSlipFragment) {
                    ((BetSlipFragment) MyApplication.getInstance().get("fragment")).setupAdapter();
                } else if (MyApplication.getInstance().get("fragment") instanceof GameOddsFragment) {
                    ((GameOddsFragment) MyApplication.getInstance().get("fragment")).refresh();
                } else if (MyApplication.getInstance().get("fragment") instanceof HomeFragment) {
                    ((HomeFragment) MyApplication.getInstance().get("fragment")).prepareData();
                } else if (MyApplication.getInstance().get("fragment") instanceof GamesFragment) {
                    ((GamesFragment) MyApplication.getInstance().get("fragment")).refresh();
                }
                // The change also goes through SbUtil.callChangeService; its callback,
                // changedLangDelegate, does nothing with the returned status.
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    private void callGamesService() {
        // Reads the main object from the shared store rather than from the mainData field, so it
        // works on whatever the last download stored.
        SortedData data = (SortedData) MyApplication.getInstance().get("mainObject");
        ArrayList<Sport> sportBooks = data != null ? data.getSportBooks() : null;

        try {
            // With empty schedules shown, the full data must come from the server again.
            // DownloadData is started with this fragment as its listener, a progress dialog is
            // shown, and the rest of the work happens in downloadDelegate.
            if (SbSettings.getShowEmpty(context)) {
                new DownloadData(context,this);
                ((MainActivity) getActivity()).showProgressDialog();
            }else  if (!SbSettings.getShowEmpty(context)) {
                // Pruning runs from the bottom up: games with no odds first, then leagues left
                // with no active games, then sports left with no leagues. A league emptied by the
                // first pass is therefore dropped by the second pass in the same call.
                for (int sportIndex = 0; sportIndex < sportBooks.size(); sportIndex++) {
                    for (int leagueIndex = 0; leagueIndex < sportBooks.get(sportIndex).getLeagues().size(); leagueIndex++) {
                        for (int gameIndex = 0; gameIndex < sportBooks.get(sportIndex).getLeagues().get(leagueIndex).getAllActiveGames().size(); gameIndex++) {
                            if(sportBooks.get(sportIndex).getLeagues().get(leagueIndex).getAllActiveGames().get(gameIndex).getOdds().getOdds().size() == 0){
                                sportBooks.get(sportIndex).getLeagues().get(leagueIndex).getAllActiveGames().remove(gameIndex);
                                // Stepping the index back after a removal makes the loop re-check
                                // the same slot, which now holds the next element. For games [A,
                                // B, C] with A and B empty: A is removed at 0, the index goes to
                                // -1 and then 0, B is found there and removed, and C is then
                                // checked at 0.
                                gameIndex--;
                            }
                        }
                    }
                }

                for (int sportIndex = 0; sportIndex < sportBooks.size(); sportIndex++) {
                    for (int leagueIndex = 0; leagueIndex < sportBooks.get(sportIndex).getLeagues().size(); leagueIndex++) {
                        if(sportBooks.get(sportIndex).getLeagues().get(leagueIndex).getAllActiveGames().size() == 0){
                            sportBooks.get(sportIndex).getLeagues().remove(leagueIndex);
                            leagueIndex--;
                        }
                    }
                }

                for (int sportIndex = 0; sportIndex < sportBooks.size(); sportIndex++) {
                    if(sportBooks.get(sportIndex).getLeagues().size() == 0){
                        sportBooks.remove(sportIndex);
                        sportIndex--;
                    }
                }

                // The shared user and XML objects are read here; this local userAddServ hides the
                // field of the same name.
                UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
                MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");

                // An exception in the race book step or in the sort is swallowed here, so the home
                // list pruning below still runs.
                try {
                    if (userAddServ != null) {
                        // A race book entry is added only when the user's race book flag is "1"
                        // and the header has a non-empty race book URL. The entry is named from
                        // the horse_racing term and added before the sort, so it takes its place
                        // among the sports by name.
                        if (userAddServ.getUserInfo().getRaceBookSportsBook().equals("1")) {
                            if (mainXml != null && mainXml.getHeader() != null && mainXml.getHeader().getRaceBookUrl() != null
                                    && !mainXml.getHeader().getRaceBookUrl().equals("")) {
                                Sport sport = new Sport();
                                sport.setRaceBookEnabled(true);
                                sport.setSportName(mainXml.getLanguageData().getAllTerms().getAppTerms().get("horse_racing"));
                                sport.setRaceBookLink(mainXml.getHeader().getRaceBookUrl() != null ? mainXml.getHeader().getRaceBookUrl() : "");
                                sportBooks.add(sport);
                            }
                        }
                    }

                    // Sorts by String.compareTo, which is case-sensitive, so for example "Tennis"
                    // comes before "baseball".
                    Collections.sort(sportBooks, new Comparator<Sport>() {
                        @Override
                        public int compare(Sport sport, Sport sport2) {
                            return sport.getSportName().compareTo(sport2.getSportName());
                        }
                    });
                } catch (Exception exc) {
                }

                // The home lists follow the same rule: featured and upcoming games without odds,
                // and featured leagues without active games, are removed, each loop stepping its
                // index back after a removal.
                HomeListData homeListData = data.getHomeListData();

                //FEATURED GAMES
                for (int j = 0; j < homeListData.getFeaturedGames().size(); j++) {
                    if (homeListData.getFeaturedGames().get(j).getOdds().getOdds().size() == 0) {
                        homeListData.getFeaturedGames().remove(j);
                        j--;
                    }
                }
                //UPCOMING GAMES
                for (int j = 0; j < homeListData.getUpcomingGames().size(); j++) {
                    if (homeListData.getUpcomingGames().get(j).getOdds().getOdds().size() == 0) {
                        homeListData.getUpcomingGames().remove(j);
                        j--;
                    }
                }
                //FEATURED LEAGUES
                for (int i = 0; i < homeListData.getFeaturedLeagues().size(); i++) {
                    if (homeListData.getFeaturedLeagues().get(i).getAllActiveGames().size() == 0) {
                        homeListData.getFeaturedLeagues().remove(i);
                        i--;
                    }
                }

                // The pruned list is written back and the object is stored again under
                // "mainObject", so other screens read the filtered data.
                data.setSportBooks(sportBooks);
                MyApplication.getInstance().set("mainObject", data);

                // The back stack is cleared first. A SportsBookFragment registered under
                // "fragment" is then refreshed directly, and MainActivity refreshes its screens
                // with the pruned data.
                Util.clearFragmentBackStack(getFragmentManager());
                if (MyApplication.getInstance().get("fragment") instanceof SportsBookFragment) {
                    ((SportsBookFragment) MyApplication.getInstance().get("fragment")).refresh();
                }
                ((MainActivity) getActivity()).refreshScreens(data);
            }
        } catch (Exception exc) {
            // Any exception in the method ends up here and is only logged, for example when no
            // main object is stored and sportBooks is null. The switch keeps its new saved value
            // either way.
            exc.printStackTrace();
        }
    }
    private void setupSecondSeekBar() {
        tvAway.setText(appTerms != null ? appTerms.get("away_vs_home_txt") != null ? appTerms.get("away_vs_home_txt") : "Away vs Home" : "");
        tvHome.setText(appTerms != null ? appTerms.get("home_vs_away_txt") != null ? appTerms.get("home_vs_away_txt") : "Home vs Away" : "");

        SbSettings.getTeamOrderType(context);
        // Team order type 1 is shown as position 0 and type 2 as position 1; any other stored
        // value leaves the bar at its layout default.
        if (SbSettings.getTeamOrderType(context) == 1) {
            seekBar2.setProgress(0);
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            seekBar2.setProgress(1);
        }

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    // Position 0 saves type 1 and position 1 saves type 2; any other position
                    // saves nothing but still runs the refresh and the change call.
                    SbSettings.setTeamOrderType(context, 1);
                } else if (progress == 1) {
                    SbSettings.setTeamOrderType(context, 2);
                }
                // Same refresh chain as on the odd type bar, with LiveGameOddsFragment as a fifth
                // possible target.
                if (MyApplication.getInstance().get("fragment") instanceof BetSlipFragment) {
                    ((BetSlipFragment) MyApplication.getInstance().get("fragment")).setupAdapter();
                } else if (MyApplication.getInstance().get("fragment") instanceof GameOddsFragment) {
                    ((GameOddsFragment) MyApplication.getInstance().get("fragment")).refresh();
                } else if (MyApplication.getInstance().get("fragment") instanceof HomeFragment) {
                    ((HomeFragment) MyApplication.getInstance().get("fragment")).prepareData();
                } else if (MyApplication.getInstance().get("fragment") instanceof GamesFragment) {
                    ((GamesFragment) MyApplication.getInstance().get("fragment")).refresh();
                } else if (MyApplication.getInstance().get("fragment") instanceof LiveGameOddsFragment) {
                    ((LiveGameOddsFragment) MyApplication.getInstance().get("fragment")).refresh();
                }
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupSwitches() {
        tvStartGameHeader.setText(appTerms != null ? appTerms.get("start_game_notif") != null ? appTerms.get("start_game_notif") : "Start game notification" : "");
        tvStartGameDescription.setText(appTerms != null ? appTerms.get("start_game_desc") != null ? appTerms.get("start_game_desc") : "Get notified before game starts" : "");
        tvEndGameHeader.setText(appTerms != null ? appTerms.get("end_game_notif") != null ? appTerms.get("end_game_notif") : "End game notification" : "");
        tvEndGameDescription.setText(appTerms != null ? appTerms.get("end_game_desc") != null ? appTerms.get("end_game_desc") : "Get notified after a game ends" : "");
        tvBetConfirmHeader.setText(appTerms != null ? appTerms.get("bet_confirm") != null ? appTerms.get("bet_confirm") : "Bet confirmation" : "");
        tvBetConfirmDescription.setText(appTerms != null ? appTerms.get("bet_confirm_desc") != null ? appTerms.get("bet_confirm_desc") : "Two step process to place Wager" : "");
        tvPredefinedHeader.setText(appTerms != null ? appTerms.get("predefined_wager") != null ? appTerms.get("predefined_wager") : "Predefined wager amount" : "");
        tvPredefinedDescription.setText(appTerms != null ? appTerms.get("") != null ? appTerms.get("") : "Automatically Generate Wager Amounts" : "");
        tvShowEmptyHeader.setText(appTerms != null ? appTerms.get("show_empty_schedule") != null ? appTerms.get("show_empty_schedule") : "Show empty schedule" : "");
        tvShowEmptyDescription.setText(appTerms != null ? appTerms.get("show_empty_desc") != null ? appTerms.get("show_empty_desc") : "Show schedule and games without lines" : "");
        tvWinAmountHeader.setText(appTerms != null ? appTerms.get("win_amount") != null ? appTerms.get("win_amount") : "To win amount" : "");
        tvWinAmountDescription.setText(appTerms != null ? appTerms.get("win_amount_desc") != null ? appTerms.get("win_amount_desc") : "Show win amount as only net winnings" : "");
        tvDarkModeHeader.setText(appTerms != null ? appTerms.get("dark_mode") != null ? appTerms.get("dark_mode") : "Dark mode" : "");
        tvDarkModeDescription.setText(appTerms != null ? appTerms.get("dark_mode_desc") != null ? appTerms.get("dark_mode_desc") : "Turn on dark mode" : "");

        // Each switch shows its stored value before its listener is attached, so these setChecked
        // calls save nothing.
        switchStartGame.setChecked(SbSettings.getStartGame(context));
        switchEndGame.setChecked(SbSettings.getEndGame(context));
        switchBetConfirm.setChecked(SbSettings.getBetConfirm(context));
        switchPredefined.setChecked(SbSettings.getPredefinedWagerAmount(context));
        switchShowEmpty.setChecked(SbSettings.getShowEmpty(context));
        switchWinAmount.setChecked(SbSettings.getWinType(context));
        switchDarkMode.setChecked(SbSettings.getDarkModeOn(context));

        // Each switch saves its new value first and then calls the change service; the show-empty
        // and dark mode switches do extra work below.
        switchStartGame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setStartGame(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }
        });

        switchEndGame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setEndGame(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }
        });

        switchBetConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setBetConfirm(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }
        });

        switchPredefined.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setPredefinedWagerAmount(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }
        });

        switchShowEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setShowEmpty(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
                // Runs after the new value is saved, because callGamesService reads getShowEmpty
                // to choose between downloading again and pruning.
                callGamesService();
            }
        });

        switchWinAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setWinType(context, isChecked);
                SbUtil.callChangeService(context, SettingsFragment.this::changedLangDelegate);
            }
        });

        // Dark mode skips the change service: the listener saves the value and then applies the
        // colours through changeColors.
        switchDarkMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SbSettings.setDarkModeOn(context, isChecked);
                changeColors();
            }
        });
    }

    private void changeColors() {
        // The changed flag is saved and the back stack is cleared before the night mode switch.
        // AppCompat applies a new default night mode to running activities and may recreate them
        // to do so.
        SbSettings.changedDarkMode(context, true);
        Util.clearFragmentBackStack(getFragmentManager(), "settings_fragment");
        if (SbSettings.getDarkModeOn(context)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void prepareClicks() {
        // Visibility is set only when the user object and its language map both exist; otherwise
        // the button keeps its layout visibility. A map with one language or none hides the
        // button.
        if (MyApplication.getInstance().get("userAddServ") != null) {
            userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
            if (userAddServ != null) {
                langHashMap = userAddServ.getUserSettings().getLanguages().getLanguages();
                if (langHashMap != null) {
                    if (langHashMap.size() <= 1) {
                        changeLangBtn.setVisibility(View.GONE);
                    } else {
                        changeLangBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        changeLangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds LanguageFragment on top, inside the fragment_settings container, with slide
                // animations; because it goes on the back stack, pressing back removes it and
                // returns to this screen.
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                        .add(R.id.fragment_settings, new LanguageFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void prepareHeader() {
        headerTxt.setText(appTerms != null ? appTerms.get("settings_header") != null ? appTerms.get("settings_header") : "Settings" : "");
        oddTypeTxt.setText(appTerms != null ? appTerms.get("odd_type") != null ? appTerms.get("odd_type") : "Odd type" : "");
        teamOrderTxt.setText(appTerms != null ? appTerms.get("team_order") != null ? appTerms.get("team_order") : "Team order" : "");
        changeLangTxt.setText(appTerms != null ? appTerms.get("change_lang_text") != null ? appTerms.get("change_lang_text") : "Change language" : "");
    }

    @Override
    public void downloadDelegate(String status, SortedData mainData, MainXml mainXml, UserAddServ userAddServ, boolean showLoginScreen, String mainCurrency, int loginNumber) {
        // Removes the dialog shown by callGamesService first, whatever the status. This happens
        // only while the fragment still has an activity, since the download can finish after the
        // fragment has left it.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).removeProgressDialog();
        }
        // Only an "OK" status stores anything; any other status leaves every shared entry as it
        // was.
        if (status.equals("OK")) {
            // The currency is stored even when it is null; the other results are stored only when
            // present.
            MyApplication.getInstance().set("mainCurrency", mainCurrency);
            if (mainData != null) {
                // The new data goes into both the field and the shared store before the screens
                // refresh, so those screens read the downloaded object.
                this.mainData = mainData;
                MyApplication.getInstance().set("mainObject", mainData);

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).refreshScreens(mainData);
                }
                if (getFragmentManager() != null) {
                    Util.clearFragmentBackStack(getFragmentManager());
                }

                if (MyApplication.getInstance().get("fragment") instanceof SportsBookFragment) {
                    ((SportsBookFragment) MyApplication.getInstance().get("fragment")).refresh();
                }
            }
            if (mainXml != null) {
                MyApplication.getInstance().set("mainXml", mainXml);
            }
            if (userAddServ != null) {
                MyApplication.getInstance().set("userAddServ", userAddServ);
            }

        }
    }

    /**
     * Callback for every callChangeService call in this fragment; the status it receives is not
     * acted on.
     */
    @Override
    public void changedLangDelegate(String status) {

    }

    /**
     * Public hook for relabelling the screen after the term map changes. It reloads appTerms from
     * the shared store and rewrites the labels, leaving widget values and listeners unchanged. If
     * no main object is stored, the previous map stays in use.
     */
    public void setupTerms() {
        this.mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
        }


        prepareHeader();
        tvStartGameHeader.setText(appTerms != null ? appTerms.get("start_game_notif") != null ? appTerms.get("start_game_notif") : "Start game notification" : "");
        tvStartGameDescription.setText(appTerms != null ? appTerms.get("start_game_desc") != null ? appTerms.get("start_game_desc") : "Get notified before game starts" : "");
        tvEndGameHeader.setText(appTerms != null ? appTerms.get("end_game_notif") != null ? appTerms.get("end_game_notif") : "End game notification" : "");
        tvEndGameDescription.setText(appTerms != null ? appTerms.get("end_game_desc") != null ? appTerms.get("end_game_desc") : "Get notified after a game ends" : "");
        tvBetConfirmHeader.setText(appTerms != null ? appTerms.get("bet_confirm") != null ? appTerms.get("bet_confirm") : "Bet confirmation" : "");
        tvBetConfirmDescription.setText(appTerms != null ? appTerms.get("bet_confirm_desc") != null ? appTerms.get("bet_confirm_desc") : "Two step process to place Wager" : "");
        tvPredefinedHeader.setText(appTerms != null ? appTerms.get("predefined_wager") != null ? appTerms.get("predefined_wager") : "Predefined wager amount" : "");
        tvPredefinedDescription.setText(appTerms != null ? appTerms.get("") != null ? appTerms.get("") : "Automatically Generate Wager Amounts" : "");
        tvShowEmptyHeader.setText(appTerms != null ? appTerms.get("show_empty_schedule") != null ? appTerms.get("show_empty_schedule") : "Show empty schedule" : "");
        tvShowEmptyDescription.setText(appTerms != null ? appTerms.get("show_empty_desc") != null ? appTerms.get("show_empty_desc") : "Show schedule and games without lines" : "");
        tvWinAmountHeader.setText(appTerms != null ? appTerms.get("win_amount") != null ? appTerms.get("win_amount") : "To win amount" : "");
        tvWinAmountDescription.setText(appTerms != null ? appTerms.get("win_amount_desc") != null ? appTerms.get("win_amount_desc") : "Show win amount as only net winnings" : "");
        tvAway.setText(appTerms != null ? appTerms.get("away_vs_home_txt") != null ? appTerms.get("away_vs_home_txt") : "Away vs Home" : "");
        tvHome.setText(appTerms != null ? appTerms.get("home_vs_away_txt") != null ? appTerms.get("home_vs_away_txt") : "Home vs Away" : "");


        tvOddType1.setText(appTerms != null ? appTerms.get("odd_type_us") != null ? appTerms.get("odd_type_us") : "US-110" : "");
        tvOddType2.setText(appTerms != null ? appTerms.get("odd_type_decimal") != null ? appTerms.get("odd_type_decimal") : "Decimal 1.91" : "");
        tvOddType3.setText(appTerms != null ? appTerms.get("odd_type_fractional") != null ? appTerms.get("odd_type_fractional") : "Fractional 10/11" : "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
