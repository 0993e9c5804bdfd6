/*
 * Holds the app's shared names in one class of static fields, so other code refers to a string or
 * size by field name instead of repeating the literal. Many strings equal their own field name and
 * act as keys, such as the entries MyApplication seeds in its shared map or the text keys screens
 * look up. Numeric strings tag fragments, activities, menus and bet types, and a few ints and
 * floats give sizes and fractions for notifications and dialogs. Lookups go by the string value,
 * so two fields with equal values reach the same entry.
 */
package com.allazo.settings;

/**
 * Fields that are static final and set from a literal are compile-time constants, so Java copies
 * their values into the classes that use them; after changing a value here, those classes must be
 * recompiled too.
 */
public class Constants {
    /**
     * Keys for the shared values in MyApplication's map; "openedBrowser",
     * "liveGameOddsReturnFlag", "betSlipMultipleEnabled", "esportsActive", "featuredPicked" and
     * "mainCurrency" are the same literals that MyApplication.onCreate seeds there.
     */
    public static final String mainObject = "mainObject";
    public static final String mainXml = "mainXml";
    public static final String mainCurrency= "mainCurrency";
    public static final String streamUtil="streamUtil";
    public static final String openedBrowser="openedBrowser";
    public static final String liveGameOddsReturnFlag="liveGameOddsReturnFlag";
    public static final String esportsActive="esportsActive";
    public static final String openedBannerEsports="openedBannerEsports";
    public static final String featuredPicked="featuredPicked";
    public static final String betSlipMultipleEnabled="betSlipMultipleEnabled";

    /**
     * Keys beginning with "head" name header texts; each value is the field name spelled exactly.
     */
    public static final String headFavoriteLeague="headFavoriteLeague";
    public static final String headVirtualSports="headVirtualSports";
    public static final String headNotification="headNotification";
    public static String headWelcomeSponsNotif="headWelcomeSponsNotif";
    public static String headSponsNotif="headSponsNotif";
    public static final String firstTimeInScreenLiveScreen="firstTimeInScreenLiveScreen";
    public static String headMarchMadness="headMarchMadness";

    /******************** CHART FRAGMENTS TAGS ********************/
    public static final String stats_win_tab="stats_win_tab";
    /**
     * The value repeats the field name's spelling letter for letter, so any code that uses the
     * literal must match it exactly.
     */
    public static final String stats_weekley_tab="stats_weekley_tab";
    public static final String stats_chart_tab="stats_chart_tab";
    /**
     * Keys under which screen measurements can be stored; the values are names only and carry no
     * size.
     */
    public static final String screenHeight="screenHeight";
    public static final String screenWidth="screenWidth";
    public static final String diagonalLength ="diagonalLength";
    /**
     * Plain ints with no unit given here, so any unit comes from the code that reads them.
     */
    public static final int defaultNotificationTextSize=14;
    public static final int defaultNotificationHeight=160;
    /**
     * Fractions below 1; as a multiplier, 0.85F of a 1080-pixel width gives 918 pixels and 0.7F
     * gives 756.
     */
    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG=0.85F;
    public static final float SCREEN_HEIGHT_WELCOME_DIALOG =0.55F;
    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_ODD_CHANGED_DIALOG=0.7F;
    /********************************REAL MONEY**********************************/
    public static final float SCREEN_WIDTH_FOR_REAL_GAME=0.9F;

    /*******************DIALOG AND FRAGMENTS MANAGER NAMES**********************/
    public static String fragmentManager="fragmentManager";
    /**
     * Names for the fragment manager, dialog and fragment holders; each value equals its field
     * name.
     */
    public static final String fragmentDialog= "fragmentDialog";
    public static final String dialogs="dialogs";
    public static final String fragment="fragment";

    public static String APP_VERSION_PROTECT="2";

    /********************BET TYPES*********************/
    public static final String STRAIGHT_BET="1";
    /**
     * Bet type codes "1" to "3"; the same strings appear as homeFragment and APP_ID ("1") and
     * esportsHome ("2"), and String equality cannot tell them apart, so only the context of the
     * comparison separates them.
     */
    public static final String PARLAY_BET="2";
    public static final String TEASER_BET="3";

    /**
     * Tab and fragment names whose values match their field names, kept separate from the numeric
     * fragment tags below.
     */
    public static final String wagersDetails="wagersDetails";
    public static final String liveBettingTab="liveBettingTab";
    public static final String wagersTab="wagersTab";
    public static final String liveBettingFragment="liveBettingFragment";
    public static final String weeklyInfo="weeklyInfo";
    public static final String weeklyFragment="weeklyFragment";
    public static final String pieChartFragment="pieChartFragment";
    /**
     * Numeric tag in the same style as the fragment tags, though grouped with plain text keys.
     */
    public static final String streakAd="101";
    public static final String search="search";
    public static final String searchHeader="searchHeader";
    public static final String appStateBlock="app_state_block";
    public static final String userAddServ="userAddServ";
    public static final String bet_already_exists="bet_already_exists";
    /**
     * The value "headNext" differs from the field name, so a lookup by the literal must use
     * "headNext", not "up_next".
     */
    public static final String up_next="headNext";
    public static final String events="events";
    public static final String no_events="no_events";
    public static final String games="games";
    public static final String num_bets_limit="num_bets_limit";
    public static final String something_is_wrong="something_is_wrong";
    /**
     * Both values begin with "head" and differ from their field names, the same as up_next above.
     */
    public static final String featured_games="headFeaturedGame";
    public static final String featured_leagues="headFeaturedLeague";

    /**
     * Text keys for bet slip and result labels; each value equals its field name.
     */
    public static final String pregame_lbl = "pregame_lbl";
    public static final String status = "status";
    public static final String fail_txt = "fail_txt";
    public static final String won_txt="won_txt";
    public static final String no_records_txt="no_records_txt";
    public static final String check_email="check_email";
    public static final String total_odds_txt="total_odds_txt";
    public static final String odd_value_txt="odd_value_txt";
    public static final String betSlipPagerAdapter="betSlipPagerAdapter";
    /**
     * Shares the "20" prefix with liveBettingFragmentStat and the 2002 to 2004 live tags, so the
     * live screens form one numeric run.
     */
    public static final String liveScoresFragmentStat="2001";
    public static final String bettype_draw="bettype_draw";


    /**
     * Bet slip, history and live score tab names; values match field names.
     */
    public static final String betSlipFragment="betSlipFragment";
    public static final String betSlipTab="betSlipTab";
    public static final String wagersHistTab="wagersHistTab";
    public static final String liveScoresTab="liveScoresTab";
    public static final String liveScoresFragment = "liveScoresFragment";
    public static final String parlayTab="parlayTab";
    public static final String teaserTab="teaserTab";

    /********************************ESPORTS********************/

    public static final String esportsHome = "2";
    public static final String esportsSportsBook = "11";
    public static String game_esports="game_esports";
    /**
     * Text keys for esports game info and live esports labels.
     */
    public static final String game_info="game_info";
    public static final String esportsVideoActivity="21";
    public static final String live_esports="live_esports";

    /*************************************FRAGMENT TAGS CONSTANTS*****************************************************/
    /*************MAIN FRAGMENTS TAGS******************/

    public static final String menuSportsBook="menuSportsBook";
    public static final String menuFaq="menuFaq";
    public static final String menuLive="menuLive";
    public static final String menuBetSlip="menuBetSlip";
    public static final String menuHistory="menuHistory";
    public static final String menuMore="menuMore";
    public static final String menuPicks="menuPicks";
    public static final String menuHome="menuHome";

    /*************MAIN FRAGMENTS TAGS******************/
    public static final String homeFragment="1";
    public static final String sportsBookFragment="10";
    public static final String wagersFragment="40";
    public static final String statsWeeklySummary="7001";
    public static final String statsWinnigFragment="70";
    public static final String statsChartsFragment="7002";
    /**
     * The "300x" tags begin with betSlipParlayFragment's "30" digits.
     */
    public static final String betSlipTeaserFragment="3001";
    public static final String placeBetParlay="3002";
    public static final String placeBetTeaser="3003";
    /**
     * Ends the 2001 to 2004 live run together with liveAddTobetSlip further down.
     */
    public static final String liveStraightBetStat="2003";

    /*************SUB FRAGMENTS TAGS*******************/
    public static final String leaguesFragment = "1001";
    public static final String gamesFragment="1002";
    public static final String gameOddsFragment = "1003";
    public static final String straightBet="1004";
    public static final String addToBetSlip="1005";
    /**
     * Though listed among the sub tags, "30" is the prefix of the "3001" to "3003" bet slip tags
     * above.
     */
    public static final String betSlipParlayFragment ="30";
    public static final String wagersHistoryFragment="4001";
    public static final String wagersDetailsFragment="4002";
    /**
     * Streak tag "50" leads "5001" to "5003".
     */
    public static final String streakFragment="50";
    public static final String placeStreakFragment="5001";
    public static final String streakHistoryFragment="5002";
    public static final String streakFaqFragment="5003";
    /**
     * Two-digit tags for tutorial, settings and contact screens; settingsFragment "80" leads
     * settingsLangChangeFragment "8001".
     */
    public static final String tutorialScreen="60";
    /**
     * The "300" to "305" run covers search, sponsor, race book and the later promotional screens.
     */
    public static final String searchFragment="300";
    public static final String sponsorRealMoney="301";
    public static final String raceBook="302";
    public static final String settingsFragment="80";
    public static final String contactUs="90";
    public static final String settingsLangChangeFragment="8001";
    /**
     * The value is a word, so this tag is distinct from the numeric liveOddsFragmentStat "2002".
     */
    public static final String liveOddsFragment="liveOddsFragment";
    public static final String liveAddTobetSlip="2004";
    public static final String liveOddsFragmentStat="2002";
    /**
     * Text key for the wallet header, placed among the fragment tags.
     */
    public static final String header_wallet="header_wallet";
    public static final String freeHotPick="303";
    public static final String hugeParlay="304";
    public static final String notificationsFragment="305";

    /*************LOGIN ACTIVITIES TAGS****************/
    public static final String loginMainActivity="200";
    public static final String registerActivity="20001";
    public static final String loginMailActivity="20002";
    public static final String passRecoveryActivity="20003";
    public static final String termsAndCondActivity="20004";

    /*************MENU OPTIONS TAGS********************/

    public static final String subMenuInPlay = "subMenuInPlay";
    public static final String subMenuSignUp = "subMenuSignUp";
    public static final String subMenuWallet = "subMenuWallet";
    public static final String subMenuUserId = "subMenuUserId";
    public static final String subMenuSettings = "subMenuSettings";
    public static final String subMenuContactUs = "subMenuContactUs";
    public static final String subMenuTutorial = "subMenuTutorial";
    public static final String subMenuLogout = "subMenuLogout";
    public static final String subMenuWagers = "subMenuWagers";
    public static final String subMenuStatistics = "subMenuStatistics";
    public static final String subMenuStreak = "subMenuStreak";
    public static final String subMenuSearch = "subMenuSearch";

    /**
     * Text keys for short labels; the value is the lookup key, not the text shown.
     */
    public static final String vs_txt = "vs_txt";
    public static final String wagers_txt = "wagers_txt";
    public static final String wager_txt = "wager_txt";
    public static final String under_construction_txt = "under_construction_txt";

    /********MISC*********/
    public static final String popup_subtitle = "popup_subtitle";
    public static final String popup_title = "popup_title";
    public static final String continue_btn = "continue_btn";
    public static final String exit_btn = "exit_btn";
    public static final String submit_btn = "submit_btn";
    public static final String cancel_btn = "cancel_btn";
    public static final String confirm_btn = "confirm_btn";
    public static final String close_btn = "close_btn";
    public static final String no_bets_yet = "no_bets_yet";
    public static final String or_text = "or_text";
    public static final String on_txt = "on_txt";
    public static final String score = "score";
    public static final String networkProblem = "networkProblem";
    public static final String noInternetSubtitle = "noInternetSubtitle";
    public static final String settings_header = "settings_header";

    /**
     * Font names as keys; the value selects an entry, not a font file.
     */
    public static final String  helvetica="helvetica";
    public static final String latoLight="latoLight";
    public static final String latoRegular="latoRegular";
    public static final String latoBold="latoBold";

    /**************wagersTabFragment**************/
    public static final String pending_wagers="pending_wagers";
    public static final String last_bets="last_bets";
    public static final String at_txt="at_txt";
    public static final String pending_picks="pending_picks";
    public static final String no_pending_wagers="no_pending_wagers";
    public static final String completed_picks="completed_picks";
    public static final String no_pending_picks="no_pending_picks";
    public static final String pending_txt="pending_txt";
    public static final String wagers_pending="wagers_pending";
    public static final String wagers_parlay="wagers_parlay";
    public static final String wagers_teaser="wagers_teaser";
    public static final String wager_hist_loading_more="wager_hist_loading_more";
    public static final String bet_win="bet_win";
    public static final String bet_lost="bet_lost";

    /**
     * Keys for live game labels.
     */
    public static final String no_live_games="no_live_games";
    public static final String live_match="live_match";

    /**
     * Language change screen text keys.
     */
    public static final String change_lang_text="change_lang_text";
    public static final String select_lang_text="select_lang_text";
    public static final String select_lang_warning="select_lang_warning";

    /***************RACE BOOK*********************/
    public static final String win_amount_desc="win_amount_desc";
    public static final String predefined_wager_desc="";
    /**
     * Each remaining race book value equals its field name.
     */
    public static final String odd_desc="odd_desc";
    public static final String predefined_wager="predefined_wager";
    public static final String win_amount="win_amount";
    public static final String horse_racing="horse_racing";

    /***************HEAD WELCOME DIALOG*********************/
    public static final String welcome_bonus_header="welcome_bonus_header";
    public static final String welcome_bonus_txt="welcome_bonus_txt";

    /**
     * Teaser text keys; errMandatory's value "err_mandatory" differs from its field name, while
     * err_teaser1 to err_teaser5 match theirs.
     */
    public static final String teaser_team="teaser_team";
    public static final String teaser_pts="teaser_pts";
    public static final String errMandatory="err_mandatory";
    public static final String err_teaser1="err_teaser1";
    public static final String err_teaser2="err_teaser2";
    public static final String err_teaser3="err_teaser3";
    public static final String err_teaser4="err_teaser4";
    public static final String err_teaser5="err_teaser5";
    public static final String on_teaser="on_teaser";

    /**************RealMoney Game Mode Txt**************/
    public static final String game_mode_txt="game_mode_txt";
    public static final String odd_type_decimal="odd_type_decimal";
    public static final String odd_type_fractional="odd_type_fractional";
    public static final String odd_type_us="odd_type_us";

    /***************odd type***********/
    public static final String odd_type="odd_type";

    /***************To Win hint text************/
    public static final String to_win_txt="to_win_txt";
    public static final String to_win_confirm="to_win_confirm";
    public static final String add_to_slip_btn="add_to_slip_btn";
    public static final String place_bet_btn="place_bet_btn";
    public static final String bet_place_confirm="bet_place_confirm";
    public static final String no_wagers_desc="no_wagers_desc";
    public static final String wagersToWin="wagersToWin";
    public static final String wagers_paid="wagers_paid";
    public static final String wagersNoData="wagersNoData";
    public static final String wagersRisk="wagersRisk";

    /**
     * Real money text keys.
     */
    public static final String real_money_txt="real_money_txt";
    public static final String real_betting_txt="real_betting_txt";

    /***********LiveScreenFragmentStat*******/
    public static final String liveBettingFragmentStat="20";

    /**
     * Keys for the security check and in-play header.
     */
    public static final String security_check = "security_check";
    public static final String header_in_play = "header_in_play";

    public static final String game_already_progress="game_already_progress";
    public static final String live_label="live_label";

    /**
     * Result label keys; the push variants 3 to 6 are separate keys, one per value.
     */
    public static final String other_won="other_won";
    public static final String other_lost="other_lost";
    public static final String other_push="other_push";
    public static final String other_push3="other_push3";
    public static final String other_push4="other_push4";
    public static final String other_push5="other_push5";
    public static final String other_push6="other_push6";

    /**
     * Keys for game start and end notices, each a description and a notification text.
     */
    public static final String end_game_desc = "end_game_desc";
    public static final String end_game_notif = "end_game_notif";
    public static final String start_game_desc = "start_game_desc";
    public static final String start_game_notif = "start_game_notif";

    public static final String best_wins="best_wins";

    public static final String bet_slip_picks="bet_slip_picks";
    /**********COUNTRY STATS****************/
    public static final String countryStats="countryStats";
    public static final String show_empty_schedule="show_empty_schedule";
    public static final String show_empty_desc="show_empty_desc";
    public static final String free_hot_pick_txt="free_hot_pick_txt";
    public static final String huge_parlay_txt="huge_parlay_txt";

    /**********STATS STRINGS****************/
    public static final String stats_totalBets="stats_totalBets";
    public static final String stats_winnings="stats_winnings";
    public static final String stats_lost="stats_lost";
    public static final String stats_push="stats_push";
    public static final String stats_piechart_other="stats_piechart_other";
    public static final String stats_started_week="stats_started_week";
    public static final String stats_ended_week="stats_ended_week";
    public static final String stats_yourcountry_sports="stats_yourcountry_sports";
    public static final String stats_bettype_day="stats_bettype_day";
    public static final String stats_bettype_week="stats_bettype_week";
    public static final String stats_bettype_month="stats_bettype_month";
    public static final String stats_event_day="stats_event_day";
    public static final String stats_event_week="stats_event_week";
    public static final String stats_event_month="stats_event_month";
    public static final String stats_league_day="stats_league_day";
    public static final String stats_league_week="stats_league_week";
    public static final String stats_league_month="stats_league_month";
    public static final String stats_sport_day="stats_sport_day";
    public static final String stats_sport_week="stats_sport_week";
    public static final String stats_sport_month="stats_sport_month";

    /**
     * Keys for frozen odds and blocked country messages.
     */
    public static final String to_txt="to_txt";
    public static final String frozen_bet="frozen_bet";
    public static final String remove_frozen_odds="remove_frozen_odds";
    public static final String blocked_country_title="blocked_country_title";
    public static final String parlay_frozen_game="parlay_frozen_game";
    public static final String frozen_odd_txt="frozen_odd_txt";
    public static final String wanna_bet="wanna_bet";

    /*************Video Ending String*******************/
    public static final String live_video_end="live_video_end";

    /**
     * Keys for full time and wallet amount checks, for amounts above the wallet and empty amounts.
     */
    public static final String full_time="full_time";
    public static final String amountBiggerWallet="amountBiggerWallet";
    public static final String amountEmpty="amountEmpty";

    /**
     * Name of the straight bet tab.
     */
    public static final String straightTab="straightTab";

    /**
     * Keys for terms and bet entry texts.
     */
    public static final String appTerms="appTerms";
    public static final String appBetEntries="appBetEntries";

    /**
     * Values use "terms_cond_" with a number, unlike the camel case field names.
     */
    public static final String termsCond0="terms_cond_0";
    public static final String termsCond1="terms_cond_1";
    public static final String termsCond2="terms_cond_2";
    public static final String termsCond3="terms_cond_3";

    /**
     * Keys for bet slip limits, odds changes, missing games and odds, favorites, team order, dark
     * mode and bet confirmation texts.
     */
    public static final String bet_odd_zero="bet_odd_zero";
    public static final String no_leagues_streak="no_leagues_streak";
    public static final String on_bet_slip="on_bet_slip";
    public static final String  parlay_limit_txt="parlay_limit_txt";
    public static final String low_bet_number="low_bet_number";
    public static final String some_odd_changed="some_odd_changed";
    public static final String game_no_odds="game_no_odds";
    public static final String no_odds_title="no_odds_title";
    public static final String no_odds_subtitle="no_odds_subtitle";
    public static final String no_game_txt="no_game_txt";
    public static final String no_game_subTitle="no_game_subTitle";
    public static final String league_no_games="league_no_games";
    public static final String leagues_search="leagues_search";
    public static final String four_favorites_message="four_favorites_message";
    public static final String home_sponsor_head_txt="home_sponsor_head_txt";
    public static final String home_vs_away_txt="home_vs_away_txt";
    public static final String away_vs_home_txt="away_vs_home_txt";
    public static final String team_order="team_order";
    public static final String dark_mode="dark_mode";
    public static final String dark_mode_desc="dark_mode_desc";
    public static final String bet_confirm="bet_confirm";
    public static final String bet_confirm_title="bet_confirm_title";
    public static final String bet_confirm_desc="bet_confirm_desc";

    /**********CONTACT US****************/
    public static final String contact_email_recipient="contact_email_recipient";
    public static final String contact_email_subject="contact_email_subject";
    public static final String contact_email_bodymsg="contact_email_bodymsg";

    /**********STREAK****************/
    public static final String streakPicks="streakPicks";
    public static final String streakHistory="streakHistory";
    public static final String streakFaq="streakFaq";
    public static final String streak_txt="streak_txt";
    public static final String streak_card_txt="streak_card_txt";
    public static final String streak_first_row_txt="streak_first_row_txt";
    public static final String streak_second_row_txt="streak_second_row_txt";
    public static final String streak_third_row_txt="streak_third_row_txt";
    public static final String streak_start_btn="streak_start_btn";

    /**
     * APP_ID holds "1", the same string as homeFragment and STRAIGHT_BET.
     */
    public static final  String APP_ID="1";
    /**
     * Key for the error shown when a streak already exists.
     */
    public static final  String err_streak_exist="err_streak_exist";

    /**********LOGIN AND REGISTER****************/
    public static final String loginTitle="login_title";
    public static final String loginBtn="login_btn";
    public static final String loginForgotPass="login_forgotPass";
    public static final String passRecTitle="passRecover_title";
    public static final String passRecBtn="passRecover_btn";
    public static final String registerTitle="register_title";
    public static final String regFirstName="register_firstname";
    public static final String regLastName="register_lastname";
    public static final String regEmail="register_email";
    public static final String regPass="register_password";
    public static final String regMobile="register_mobile";
    public static final String regOptional="register_optionalField";
    public static final String regBtn="register_btn";
    /**
     * regShortPass and register_short_pass hold the same string, so either name reaches the same
     * key.
     */
    public static final String regShortPass="register_short_pass";
    public static final String register_short_pass="register_short_pass";
    /**
     * Register screen quote and button keys; each value equals its field name.
     */
    public static final String reg_quote="reg_quote";
    public static final String reg_quote_1="reg_quote_1";
    public static final String reg_subquote="reg_subquote";
    public static final String reg_with_email_btn="reg_with_email_btn";
    public static final String reg_with_fb_btn="reg_with_fb_btn";
    public static final String reg_guest_btn="reg_guest_btn";
    public static final String reg_already_account="reg_already_account";
    public static final String reg_sign_in_btn="reg_sign_in_btn";
    /**
     * Keys for the email prompt and the wrong email or password error.
     */
    public static final String fill_mail="fill_mail";
    public static final String err_wrong_emailpass="err_wrong_emailpass";
}
