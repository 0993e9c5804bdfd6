/*
 * Turns one parsed feed object into the display model returned by convertData, which runs a fixed
 * chain of steps and returns a fresh SortedData. The steps copy names, icons, statuses and market
 * positions from the language, sport and market data onto games and leagues in place. They then
 * sort the games into the home list (featured, upcoming, live esports), the sport books, the live
 * betting and live score lists and the streak groups, and drop entries with no odds. The steps
 * share sortedData, homeListData and streakArray and read fields set by earlier steps, so their
 * order in convertData matters. Won and pending streaks, the active market short name and type "3"
 * notifications are read from and written back to SbSettings/SbUtil storage on the way.
 */
package com.mivovel.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Events;
import com.mivovel.services.Game;
import com.mivovel.services.HomeListData;
import com.mivovel.services.League;
import com.mivovel.services.LeagueInfo;
import com.mivovel.services.MLeague;
import com.mivovel.services.MainXml;
import com.mivovel.services.MarketInfo;
import com.mivovel.services.NextGame;
import com.mivovel.services.Notification;
import com.mivovel.services.Odd;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.SportInfo;
import com.mivovel.services.Streak;
import com.mivovel.services.Team;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each instance keeps the state of a conversion: convertData replaces sortedData and
 * prepareAllActiveGames replaces homeListData on every run, while streakArray is created once in
 * the constructor.
 */
public class PrepareDataService {

    private SortedData sortedData;
    private Context context;
    private MainXml mainXml;
    private HomeListData homeListData;
    /**
     * Filled by prepareAllActiveGames with games of status "0" that have a bet type 3 or 7 odd and
     * pass checkDate; prepareStreakGames later filters it by streak league and groups it by sport.
     */
    private ArrayList<Game> streakArray;
    /**
     * Read only by prepareuserNotifications to count settled bets; when null, no count is set on
     * sortedData.
     */
    private ArrayList<ParlayNotif> parlayNotifs;

    public PrepareDataService(Context context, MainXml mainXml, ArrayList<ParlayNotif> parlayNotifs) {
        this.context = context;
        this.mainXml = mainXml;
        this.parlayNotifs = parlayNotifs;
        streakArray = new ArrayList<>();
    }

    public SortedData convertData() {
        sortedData = new SortedData();
        prepareIcons();
        prepareTerms();
        prepareSportBooks();
        // Builds the team id map that prepareAllActiveGames uses to name each participant.
        prepareTeamsFullList();
        // Creates homeListData and fills streakArray, the live betting, live score and live
        // esports lists and each league's game list.
        prepareAllActiveGames();
        prepareUpcomingGames();
        prepareSportsBookLeagues();
        // Sorting and pruning the sport books before prepareHomeList means the featured leagues,
        // which are the same League objects, already hold sorted, pruned game lists when it checks
        // them for emptiness.
        sortAllGames();
        sortSports();
        prepareHomeList();
        prepareTeasers();
        prepareStreakGames();
        prepareLiveBettingTillEnd();
        prepareuserNotifications();
        prepareStreakBets();
        // Runs after prepareLiveBettingTillEnd so games added by its fallback also have their
        // in-play odds moved aside.
        deleteOddsForLIveGames();
        prepareMarchMadness();
        prepareLiveEsportGames();
        return sortedData;
    }

    /**
     * Drops live esports games whose odds list is empty, whatever the show-empty setting. A game
     * that is also in the live betting list and had its odds moved aside by deleteOddsForLIveGames
     * is dropped here too.
     */
    private void prepareLiveEsportGames() {
        if (homeListData.getLiveEsportsGames().size() > 0) {
            for (int i = 0; i < homeListData.getLiveEsportsGames().size(); i++) {
                if (homeListData.getLiveEsportsGames().get(i).getOdds().getOdds().size() == 0) {
                    // Removing shifts the next game into index i, so i is stepped back to check
                    // that index again.
                    homeListData.getLiveEsportsGames().remove(i);
                    i--;
                }

            }
        }
    }


    /**
     * Copies the header's March Madness entry onto the home list data set by prepareHomeList;
     * without that data or entry nothing changes.
     */
    private void prepareMarchMadness() {

        if (sortedData != null && sortedData.getHomeListData() != null) {
            if (mainXml.getHeader().getMarcMadnessNew() != null) {
                sortedData.getHomeListData().setMarchMadnessNew(mainXml.getHeader().getMarcMadnessNew());
            }
        }

    }

    /**
     * Indexes the language team list by team id; when two teams share an id, the later one in the
     * list replaces the earlier one in the map.
     */
    private void prepareTeamsFullList() {
        if (mainXml.getLanguageData().getTeams().getTeamArrayList().size() > 0) {
            for (int i = 0; i < mainXml.getLanguageData().getTeams().getTeamArrayList().size(); i++) {
                mainXml.getLanguageData().getTeams().getTeamNamesHashMap().
                        put(mainXml.getLanguageData().getTeams().getTeamArrayList().get(i).getTeamId(), mainXml.getLanguageData().getTeams().getTeamArrayList().get(i));
            }
        }
    }

    /**
     * For in-play games (status "1") in the live betting list, keeps the current odds as pre-game
     * old odds and gives the game an empty odds list. The list is copied, but the Game objects are
     * shared, so every other list holding these games sees the change.
     */
    private void deleteOddsForLIveGames() {
        ArrayList<Game> games = new ArrayList(sortedData.getLiveBettingGames());

        if (games.size() > 0) {
            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).getStatus().equals("1")) {
                    games.get(i).getOdds().setPreGameOldOdds(games.get(i).getOdds().getOdds());
                    games.get(i).getOdds().setOdds(new ArrayList<>());
                }

            }
            // The copied list holds the same games in the same order as the original; it is only
            // set back when it has entries.
            sortedData.setLiveBettingGames(games);
        }
    }

    /**
     * Loads the stored won and pending streaks, fills in their display fields from the feed, and
     * stores both lists again as JSON.
     */
    private void prepareStreakBets() {
        ArrayList<Streak> wonStreaks = SbUtil.getWonStreaks(context);
        ArrayList<Streak> pendingStreaks = SbUtil.getPendingStreaks(context);

        if (wonStreaks != null && wonStreaks.size() > 0) {
            for (int i = 0; i < wonStreaks.size(); i++) {
                wonStreaks.get(i).setDate(SbUtil.convertDateWithTimezoneToDate(wonStreaks.get(i).getBetDate()));
                wonStreaks.get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, wonStreaks.get(i).getBetDate()));
                // A team id missing from the team map gives empty names.
                wonStreaks.get(i).setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getHomeId()).getTeamName());
                wonStreaks.get(i).setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getAwayId()).getTeamName());
                wonStreaks.get(i).setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getHomeId()).getShortName());
                wonStreaks.get(i).setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getAwayId()).getShortName());

                // The first loop takes the league name from the first league with the streak's
                // league id; the second loop finds the same league again for sport id and icon.
                for (int x = 0; x < mainXml.getLanguageData().getLeagues().getLeagues().size(); x++) {
                    if (wonStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId())) {
                        wonStreaks.get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueName());
                        break;
                    }
                }
                for (int x = 0; x < mainXml.getLanguageData().getLeagues().getLeagues().size(); x++) {
                    if (wonStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId())) {
                        wonStreaks.get(i).setSportId(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportId());
                        wonStreaks.get(i).setIconUrl(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportIconUrl());
                        wonStreaks.get(i).setIconUrlTimeStamp(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportIconUrlTimeStamp());
                        break;
                    }
                }
                // Uses the sport id set by the loop above, so the league lookup must come first;
                // the bet name is looked up by the streak's bet type id within the matching
                // sport's bet types.
                for (int x = 0; x < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); x++) {
                    if (wonStreaks.get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(x).getSportID())) {
                        wonStreaks.get(i).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(x).getBetTypes().get(wonStreaks.get(i).getBetTypeId()));
                        break;
                    }

                }
            }
        }
        // Serialized even when the list was null or empty, so whatever was loaded is written back.
        String json1 = new Gson().toJson(wonStreaks);
        SbSettings.setWonStreak(context, json1);
        if (pendingStreaks != null && pendingStreaks.size() > 0) {
            for (int i = 0; i < pendingStreaks.size(); i++) {

                pendingStreaks.get(i).setDate(SbUtil.convertDateWithTimezoneToDate(pendingStreaks.get(i).getBetDate()));
                pendingStreaks.get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, pendingStreaks.get(i).getBetDate()));
                pendingStreaks.get(i).setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getHomeId()).getTeamName());
                pendingStreaks.get(i).setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getAwayId()).getTeamName());
                pendingStreaks.get(i).setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getHomeId()).getShortName());
                pendingStreaks.get(i).setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getAwayId()).getShortName());
                // No break here, so when several active games share the event id, the last one's
                // start date wins; with no match, gameDate keeps its stored value for the
                // conversions below.
                for (int y = 0; y < mainXml.getAllActiveGames().getGames().size(); y++) {
                    if (pendingStreaks.get(i).getEventId().equals(mainXml.getAllActiveGames().getGames().get(y).getEventId())) {
                        pendingStreaks.get(i).setGameDate(mainXml.getAllActiveGames().getGames().get(y).getStartDate());
                    }
                }
                pendingStreaks.get(i).setGameDateForPending(SbUtil.convertDateWithTimezoneToDate(pendingStreaks.get(i).getGameDate()));
                pendingStreaks.get(i).setGameTimeForPending(SbUtil.conDateWithTimeZoneTotime(context, pendingStreaks.get(i).getGameDate()));

                for (int x = 0; x < mainXml.getLanguageData().getLeagues().getLeagues().size(); x++) {
                    if (pendingStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId())) {
                        pendingStreaks.get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueName());
                        break;
                    }
                }
                for (int x = 0; x < mainXml.getLanguageData().getLeagues().getLeagues().size(); x++) {
                    if (pendingStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId())) {
                        pendingStreaks.get(i).setSportId(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportId());
                        pendingStreaks.get(i).setIconUrl(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportIconUrl());
                        pendingStreaks.get(i).setIconUrlTimeStamp(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getSportIconUrlTimeStamp());
                        break;
                    }
                }
                for (int x = 0; x < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); x++) {
                    if (pendingStreaks.get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(x).getSportID())) {
                        pendingStreaks.get(i).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(x).getBetTypes().get(pendingStreaks.get(i).getBetTypeId()));

                        break;
                    }

                }
            }
        }


        // Pending streaks are stored the same way as the won ones above.
        String json2 = new Gson().toJson(pendingStreaks);
        SbSettings.setPendingStreak(context, json2);

    }

    /**
     * Keeps only streak candidates whose league is in the streak league list, sorts them and
     * groups them by sport name into an insertion-ordered map.
     */
    private void prepareStreakGames() {
        LinkedHashMap<String, ArrayList<Game>> leagues = new LinkedHashMap<>();
        ArrayList<Game> games = new ArrayList<>();
        if (streakArray != null && streakArray.size() > 0) {
            for (int i = 0; i < streakArray.size(); i++) {
                for (int x = 0; x < mainXml.getStreakLeagues().getLeagueInfos().size(); x++) {
                    if (streakArray.get(i).getLeagueId().equals(mainXml.getStreakLeagues().getLeagueInfos().get(x).getLeagueId())) {
                        games.add(streakArray.get(i));
                        break;
                    }
                }
            }

        }
        // Sorts by start date, then by sport name. Collections.sort is stable, so games end up
        // grouped by sport name with start date order inside each sport. Example: soccer at 10:00,
        // basketball at 12:00 and soccer at 09:00 become basketball 12:00, soccer 09:00, soccer
        // 10:00.
        if (games.size() > 0) {
            Collections.sort(games, new Comparator<Game>() {
                @Override
                public int compare(Game o1, Game o2) {
                    return o1.getStartDate().compareTo(o2.getStartDate());
                }
            });
            Collections.sort(games, new Comparator<Game>() {
                @Override
                public int compare(Game o1, Game o2) {
                    return o1.getSportName().compareTo(o2.getSportName());
                }
            });
        }
        ArrayList<Game> gamesToLeagues = new ArrayList<>();
        for (int i = 0; i < games.size(); i++) {

            // The first and last branches do the same thing: a sport name seen for the first time
            // opens a new list. Because the games are already sorted, the map keys come out in
            // sport name order.
            if (leagues.size() == 0) {
                ArrayList<Game> ar = new ArrayList();
                ar.add(games.get(i));
                leagues.put(games.get(i).getSportName(), ar);
            } else if (leagues.containsKey(games.get(i).getSportName())) {
                leagues.get(games.get(i).getSportName()).add(games.get(i));
            } else {
                ArrayList<Game> ar = new ArrayList();
                ar.add(games.get(i));
                leagues.put(games.get(i).getSportName(), ar);
            }

        }
        // With no streak games, sortedData keeps whatever streak leagues it had by default.
        if (leagues.size() > 0) {
            sortedData.setStreakLeagues(leagues);
        }
    }


    /**
     * Turns stored type "3" notifications into ParlayNotif entries of type "0", counts settled
     * parlay results and adds an active March Madness entry as type "3".
     */
    private void prepareuserNotifications() {
        ArrayList<ParlayNotif> ar = new ArrayList();
        // Iterates over a copy because removeNotificationsTypThree deletes each converted
        // notification from storage inside the loop.
        HashMap<String, Notification> notifications = new HashMap<>(SbSettings.getNotificationsLinkFromGson(context));
        HashMap<String, Notification> notfsWon = new HashMap<>();

        for (Map.Entry setLink : notifications.entrySet()) {
            if (((Notification) setLink.getValue()).getType().equals("3")) {
                ParlayNotif parlayNotif = new ParlayNotif();
                parlayNotif.setTitle(((Notification) setLink.getValue()).getTitle());
                parlayNotif.setText(((Notification) setLink.getValue()).getText());
                parlayNotif.setType("0");
                ar.add(parlayNotif);
                SbUtil.removeNotificationsTypThree(context, (Notification) setLink.getValue());
            }
        }
        int numLostWonBets = 0;
        if (parlayNotifs != null) {
            for (int i = 0; i < parlayNotifs.size(); i++) {
                // Bet results "1" and "2" are both counted, so the total is won plus lost bets.
                if (parlayNotifs.get(i).getBetResult().equals("1") || parlayNotifs.get(i).getBetResult().equals("2")) {
                    numLostWonBets++;
                }
            }
            sortedData.setNumWonLostBets(numLostWonBets);
        }
        if(mainXml.getHeader().getMarchMadness()!=null){
            if (mainXml.getHeader().getMarchMadness().getStatus().equals("1")) {
                ParlayNotif parlayNotifNew = new ParlayNotif();
                parlayNotifNew.setType("3");
                parlayNotifNew.setMarchMadness(mainXml.getHeader().getMarchMadness());
                ar.add(parlayNotifNew);
            }
        }

        // Parlay notifications are only set when at least one entry was built.
        if (ar != null && ar.size() > 0) {
            sortedData.setParlayNotifs(ar);
        }


    }

    /**
     * When prepareAllActiveGames put no game in live betting, this fills the list from all active
     * games, whatever their status. When the list already has games, it only sorts them by start
     * date.
     */
    private void prepareLiveBettingTillEnd() {
        ArrayList<Game> games = mainXml.getAllActiveGames().getGames();
        if (sortedData.getLiveBettingGames() != null) {
            if (sortedData.getLiveBettingGames().size() == 0) {
                if (games != null) {
                    for (int i = 0; i < games.size(); i++) {
                        // Same exclusions as the in-play list (sports "9" and "10", league "109",
                        // live event id "0"), but sport "11" is not excluded here, and the game
                        // must have odds. games and mainXml's list are the same list, so index i
                        // refers to the same game.
                        if (games.get(i).getLeagueStatus().equals("1") && !games.get(i).getSportId().equals("9") &&
                                !games.get(i).getSportId().equals("10") && !games.get(i).getLeagueId().equals("109") &&
                                !games.get(i).getLiveEventId().equals("0")
                                && mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().size() > 0) {
                            sortedData.getLiveBettingGames().add(mainXml.getAllActiveGames().getGames().get(i));
                        }
                    }
                    ArrayList<Game> liveBettingGames = sortedData.getLiveBettingGames();
                    ArrayList<Game> tempArray = new ArrayList<>();
                    Collections.sort(liveBettingGames, new Comparator<Game>()

                    {
                        @Override
                        public int compare(Game o1, Game o2) {
                            return o1.getStartDate().compareTo(o2.getStartDate());
                        }
                    });
                    // Only lists longer than 12 are cut to the 12 earliest games. With 20
                    // candidates, 12 are kept; with 5, tempArray stays empty and all 5 stay in
                    // place.
                    if (liveBettingGames.size() > 12) {
                        for (int i = 0; i < 12; i++) {
                            tempArray.add(liveBettingGames.get(i));
                        }
                    }
                    if (tempArray.size() > 0) {
                        sortedData.setLiveBettingGames(tempArray);
                    }
                }
            } else if (sortedData.getLiveBettingGames().size() > 0) {
                // Start dates are compared as text, so the order is chronological only as far as
                // the date string's layout allows.
                Collections.sort(sortedData.getLiveBettingGames(), new Comparator<Game>()

                {
                    @Override
                    public int compare(Game o1, Game o2) {
                        return o1.getStartDate().compareTo(o2.getStartDate());
                    }
                });
            }
        }


    }


    private void prepareTeasers() {


        // The teaser list is passed through from the language data unchanged.
        sortedData.setTeasers(mainXml.getLanguageData().getTeasers().getTeasers());
    }


    /**
     * Walks the coming-up list in its own order and adds the matching active game to the upcoming
     * list when it has odds and its sport and league are active.
     */
    private void prepareUpcomingGames() {
        for (int i = 0; i < mainXml.getComingUp().getNextGames().size(); i++) {
            for (int x = 0; x < mainXml.getAllActiveGames().getGames().size(); x++) {
                // An event id match without odds does not stop the scan, so a later active game
                // with the same id and odds can still match.
                if (mainXml.getComingUp().getNextGames().get(i).getEventId().equals(mainXml.getAllActiveGames().getGames().get(x).getEventId())
                        && mainXml.getAllActiveGames().getGames().get(x).getOdds().getOdds().size() > 0) {
                    // Sport "11" also needs the header's esports switch to be "1". Either way, the
                    // first match with odds ends the scan for this coming-up entry, whether or not
                    // the game was added.
                    if (mainXml.getAllActiveGames().getGames().get(x).getSportId().equals("11")) {
                        if (mainXml.getHeader().geteSportsMain().equals("1") &&
                                mainXml.getAllActiveGames().getGames().get(x).getSportActive().equals("1") &&
                                mainXml.getAllActiveGames().getGames().get(x).getLeagueStatus().equals("1")) {
                            homeListData.getUpcomingGames().add(mainXml.getAllActiveGames().getGames().get(x));
                            break;

                        } else {
                            break;

                        }

                    } else {
                        if (mainXml.getAllActiveGames().getGames().get(x).getSportActive().equals("1") &&
                                mainXml.getAllActiveGames().getGames().get(x).getLeagueStatus().equals("1")) {
                            homeListData.getUpcomingGames().add(mainXml.getAllActiveGames().getGames().get(x));
                            break;

                        }
                        break;
                    }

                }
            }

        }
    }

    /**
     * Orders and trims the featured games, orders and names the featured leagues, and, unless
     * show-empty is on, drops entries without odds or games before storing homeListData.
     */
    private void prepareHomeList() {
        Collections.sort(homeListData.getFeaturedGames(), new Comparator<Game>() {
            @Override
            public int compare(Game o1, Game o2) {
                return o1.getListPosition().compareTo(o2.getListPosition());
            }
        });
        // The second, stable sort wins: featured games end up in start date order, with list
        // position only breaking ties between equal start dates.
        Collections.sort(homeListData.getFeaturedGames(), new Comparator<Game>() {
            @Override
            public int compare(Game o1, Game o2) {
                return o1.getStartDate().compareTo(o2.getStartDate());
            }
        });
        if (homeListData.getFeaturedGames().size() > 0) {
            // Removes from the end while the list is longer than the header limit, so the earliest
            // games are kept. Example: 7 games and limit 5 remove indexes 6 and 5, then stop at
            // size 5.
            for (int i = homeListData.getFeaturedGames().size(); i > 0; i--) {
                if (homeListData.getFeaturedGames().size() > mainXml.getHeader().getFeaturedGameLimit()) {
                    homeListData.getFeaturedGames().remove(i - 1);
                }
            }

        }
        Collections.sort(homeListData.getFeaturedLeagues(), new Comparator<League>() {
            @Override
            public int compare(League o1, League o2) {
                return o1.getListPosition().compareTo(o2.getListPosition());
            }
        });
        // Gives each featured league the name of its sport from the language sports; a league with
        // no matching sport keeps its current name.
        for (int i = 0; i < homeListData.getFeaturedLeagues().size(); i++) {
            for (int x = 0; x < mainXml.getLanguageData().getSports().getSports().size(); x++) {
                if (mainXml.getLanguageData().getSports().getSports().get(x).getSportId().equals(homeListData.getFeaturedLeagues().get(i).getSportId())) {
                    homeListData.getFeaturedLeagues().get(i).setSportName(mainXml.getLanguageData().getSports().getSports().get(x).getSportName());
                    break;
                }
            }

        }
        // Any exception inside the pruning is swallowed, so a failure leaves the lists partly
        // pruned while homeListData is still stored below.
        try {

            if (!SbSettings.getShowEmpty(context)) {
                if (!SbSettings.getShowEmpty(context)) {
                    for (int i = 0; i < homeListData.getFeaturedGames().size(); i++) {
                        if (homeListData.getFeaturedGames().get(i).getOdds().getOdds().size() == 0) {
                            homeListData.getFeaturedGames().remove(i);
                            i--;
                        }

                    }
                    for (int i = 0; i < homeListData.getUpcomingGames().size(); i++) {
                        if (homeListData.getUpcomingGames().get(i).getOdds().getOdds().size() == 0) {
                            homeListData.getUpcomingGames().remove(i);
                            i--;
                        }

                    }
                    for (int i = 0; i < homeListData.getLiveEsportsGames().size(); i++) {
                        if (homeListData.getLiveEsportsGames().get(i).getOdds().getOdds().size() == 0) {
                            homeListData.getLiveEsportsGames().remove(i);
                            i--;
                        }

                    }
                    // Featured leagues are the League objects sortSports already pruned, so an
                    // empty game list here means none of the league's games had odds.
                    for (int i = 0; i < homeListData.getFeaturedLeagues().size(); i++) {
                        if (homeListData.getFeaturedLeagues().get(i).getAllActiveGames().size() == 0) {
                            homeListData.getFeaturedLeagues().remove(i);
                            i--;
                        }

                    }
                }

            }
        } catch (Exception e) {
        }
        // Set after pruning; prepareMarchMadness later reads it back from sortedData.
        sortedData.setHomeListData(homeListData);
    }

    private void prepareIcons() {
        try {
            for (int i = 0; i < mainXml.getAllSports().getSportInfos().size(); i++) {
                String imageString = "";
                imageString = mainXml.getAllSports().getSportInfos().get(i).getSportUrl().substring(0, mainXml.getAllSports().getSportInfos().get(i).getSportUrl().length() - 4);
                imageString = imageString + "@3x.png";
                mainXml.getAllSports().getSportInfos().get(i).setSportUrl(imageString);
            }

        } catch (Exception e) {
        }

    }


    /**
     * Sorts each sport book league's games by start date string.
     */
    private void sortAllGames() {
        for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
            ArrayList<League> leagues = sortedData.getSportBooks().get(i).getLeagues();
            for (int x = 0; x < leagues.size(); x++) {
                Collections.sort(leagues.get(x).getAllActiveGames(), new Comparator<Game>() {
                    @Override
                    public int compare(Game o1, Game o2) {
                        return o1.getStartDate().compareTo(o2.getStartDate());
                    }
                });
            }

        }
    }

    /**
     * Sorts each sport's leagues by name. When show-empty is off, it then drops games with no
     * odds, then leagues left with no games, then sports left with no leagues, in that order so
     * that each step sees what the previous one removed.
     */
    private void sortSports() {

        for (int i = 0; i < sortedData.getSportBooks().size(); i++) {

            Collections.sort(sortedData.getSportBooks().get(i).getLeagues(), new Comparator<League>() {
                @Override
                public int compare(League o1, League o2) {
                    return o1.getLeagueName().compareTo(o2.getLeagueName());
                }
            });
        }
        if (!SbSettings.getShowEmpty(context)) {

            if (!SbSettings.getShowEmpty(context)) {

                // Index y is stepped back after each removal so the game shifted into its place is
                // checked too; the two loops below do the same with x and i.
                for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
                    for (int x = 0; x < sortedData.getSportBooks().get(i).getLeagues().size(); x++) {
                        for (int y = 0; y < sortedData.getSportBooks().get(i).getLeagues().get(x).getAllActiveGames().size(); y++) {

                            if (sortedData.getSportBooks().get(i).getLeagues().get(x).getAllActiveGames().get(y).getOdds().getOdds().size() == 0) {
                                sortedData.getSportBooks().get(i).getLeagues().get(x).getAllActiveGames().remove(y);
                                y--;
                            }
                        }
                    }

                }
                for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
                    for (int x = 0; x < sortedData.getSportBooks().get(i).getLeagues().size(); x++) {
                        if (sortedData.getSportBooks().get(i).getLeagues().get(x).getAllActiveGames().size() == 0) {
                            sortedData.getSportBooks().get(i).getLeagues().remove(x);
                            x--;
                        }
                    }

                }
                for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
                    if (sortedData.getSportBooks().get(i).getLeagues().size() == 0) {
                        sortedData.getSportBooks().remove(i);
                        i--;
                    }
                }
            }

        }


    }

    /**
     * Enriches every active game in place and sorts each one into the featured, streak, live
     * betting, live score and live esports lists and into its league's game list.
     */
    private void prepareAllActiveGames() {

        // Created here, so every later step that reads homeListData must run after this method.
        homeListData = new HomeListData();
        for (int i = 0; i < mainXml.getAllActiveGames().getGames().size(); i++) {
            mainXml.getAllActiveGames().getGames().get(i).setDate(SbUtil.convertDateWithTimezoneToDate(mainXml.getAllActiveGames().getGames().get(i).getStartDate()));
            mainXml.getAllActiveGames().getGames().get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, mainXml.getAllActiveGames().getGames().get(i).getStartDate()));

            // The teaser flag comes from the sport info list; the sport name, icon, timestamp and
            // active status come from the language sports. Those icons were filled in by
            // prepareSportBooks, which also removed status "0" sports, so games of those sports
            // get none of these values from the lookup.
            for (int x = 0; x < mainXml.getAllSports().getSportInfos().size(); x++) {
                if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(x).getSportId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setTeaserEnabled(mainXml.getAllSports().getSportInfos().get(x).getHaveTeaser());
                    break;
                }
            }
            for (int x = 0; x < mainXml.getLanguageData().getSports().getSports().size(); x++) {
                if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getLanguageData().getSports().getSports().get(x).getSportId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setSportName(mainXml.getLanguageData().getSports().getSports().get(x).getSportName());
                    mainXml.getAllActiveGames().getGames().get(i).setSportIconLink(mainXml.getLanguageData().getSports().getSports().get(x).getImageLink());
                    mainXml.getAllActiveGames().getGames().get(i).setSportIconTimeStamp(mainXml.getLanguageData().getSports().getSports().get(x).getImageLinkTimeStamp());
                    mainXml.getAllActiveGames().getGames().get(i).setSportActive(mainXml.getLanguageData().getSports().getSports().get(x).getStatus());
                    break;
                }
            }
            // League fields are copied on every id match, but the loop stops only at a match on
            // both id and league type, where the game is also added to that league's game list.
            // With no id-and-type match, the game goes into no league.
            for (int x = 0; x < mainXml.getLanguageData().getLeagues().getLeagues().size(); x++) {
                if (mainXml.getAllActiveGames().getGames().get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueName());
                    mainXml.getAllActiveGames().getGames().get(i).setLeagueStatus(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getStatus());
                    mainXml.getAllActiveGames().getGames().get(i).setLeagueChangeOrderOdds(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getChangeOddsOrder());
                    mainXml.getAllActiveGames().getGames().get(i).setEsportBannerURL(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getEsportBannerURL());
                    mainXml.getAllActiveGames().getGames().get(i).setEsportBannerTS(mainXml.getLanguageData().getLeagues().getLeagues().get(x).getEsportBannerTS());
                }
                if (mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueId().equals(mainXml.getAllActiveGames().getGames().get(i).getLeagueId()) &&
                        mainXml.getLanguageData().getLeagues().getLeagues().get(x).getLeagueType().equals(mainXml.getAllActiveGames().getGames().get(i).getLeagueType())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(x).getAllActiveGames().add(mainXml.getAllActiveGames().getGames().get(i));
                    break;
                }
            }
           // Looks up the market whose id is stored in SbSettings, or falls back to the first
           // market, and records its short name as the active one. This runs again for every game.
           MarketInfo marketInfo=null;
            for (int x=0;x<mainXml.getMarketsData().getMarketInfos().size();x++){
                if(SbSettings.getmarketId(context).equals(mainXml.getMarketsData().getMarketInfos().get(x).getMarketId())){
                    SbSettings.setMarketShortNameActive(context,mainXml.getMarketsData().getMarketInfos().get(x).getShortName());
                    marketInfo=mainXml.getMarketsData().getMarketInfos().get(x);
                    break;
                }
            }
            if(marketInfo==null){
                marketInfo= mainXml.getMarketsData().getMarketInfos().get(0);
                SbSettings.setMarketShortNameActive(context,mainXml.getMarketsData().getMarketInfos().get(0).getShortName());
            }
            // Marks the header's free hot pick event and huge parlay event by event id.
            if (mainXml.getAllActiveGames().getGames().get(i).getEventId().equals(mainXml.getHeader().getEventFreeHotPick()))
                mainXml.getAllActiveGames().getGames().get(i).setHotPickEnabled(true);
            if (mainXml.getAllActiveGames().getGames().get(i).getEventId().equals(mainXml.getHeader().getEvengHugeParlay()))
                mainXml.getAllActiveGames().getGames().get(i).setHugeParlayEnabled(true);
            // Takes the list position from the market event with the same id. An upcoming game
            // (status "0") that has odds and an active sport and league is featured.
            for (int x = 0; x < marketInfo.getMarketEvents().getEvents().size(); x++) {
                if (mainXml.getAllActiveGames().getGames().get(i).getEventId().equals(marketInfo.getMarketEvents().getEvents().get(x).getEventId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setListPosition(marketInfo.getMarketEvents().getEvents().get(x).getPosition());
                    if (mainXml.getAllActiveGames().getGames().get(i).getStatus().equals("0")) {
                        if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().size() > 0) {

                            if (mainXml.getAllActiveGames().getGames().get(i).getSportActive().equals("1") && mainXml.getAllActiveGames().getGames().get(i).getLeagueStatus().equals("1")) {
                                homeListData.getFeaturedGames().add(mainXml.getAllActiveGames().getGames().get(i));
                            }
                            // The scan stops only once a status "0" game with odds is found;
                            // otherwise later market events with the same id can overwrite the
                            // list position.
                            break;
                        }
                    }
                }
            }

            // Participant names come from the map built by prepareTeamsFullList; the lookup is by
            // team id.
            for (int p = 0; p < mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().size(); p++) {

                mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(p).setTeamName(mainXml.getLanguageData().getTeams().getTeamNamesHashMap().get(mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(p).getTeamId()).getTeamName());
                mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(p).setTeamShortName(mainXml.getLanguageData().getTeams().getTeamNamesHashMap().get(mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(p).getTeamId()).getShortName());
            }

            // The streak check runs inside the odds loop, after the flags for the current odd are
            // updated. A game is added at the first odd where a type 3 or 7 has been seen, and
            // streakISAdded keeps it from being added again.
            boolean hasBetType3 = false;
            boolean hasBetType7 = false;
            boolean streakISAdded = false;
            for (int x = 0; x < mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().size(); x++) {
                if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getBetTypeId().equals("3")) {
                    hasBetType3 = true;
                }
                if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getBetTypeId().equals("7")) {
                    hasBetType7 = true;
                }
                // The sort id from SbUtil.sortOdds drives the second odds sort below; the bet name
                // is looked up by bet type id within the game's sport.
                mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).setSortId(SbUtil.sortOdds(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getBetTypeId()));
                for (int y = 0; y < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); y++) {
                    if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(y).getSportID())) {
                        mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(y).getBetTypes().get(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getBetTypeId()));
                        break;
                    }

                }
                // Only these three exact line strings are rewritten: "-0.5" becomes "-½", "+0.5"
                // becomes "+½" and "0" becomes "PK". All other lines stay as they are.
                if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getOutBetLine().equals("-0.5")) {
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).setOutBetLine("-" + "\u00BD");
                } else if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getOutBetLine().equals("+0.5")) {
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).setOutBetLine("+" + "\u00BD");
                } else if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).getOutBetLine().equals("0")) {
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(x).setOutBetLine("PK");
                }
                if (hasBetType3 || hasBetType7) {
                    if (checkDate(mainXml.getAllActiveGames().getGames().get(i))) {
                        if (!streakISAdded) {
                            if (mainXml.getAllActiveGames().getGames().get(i).getStatus().equals("0")) {
                                streakArray.add(mainXml.getAllActiveGames().getGames().get(i));
                                streakISAdded = true;
                            }
                        }
                    }
                }

            }

            // Bet type ids and sort ids are parsed as integers, so both must be numeric. The
            // second sort is stable, so odds end up in sort id order, with ties kept in bet type
            // order.
            Collections.sort(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd o1, Odd o2) {
                    return Integer.parseInt(o1.getBetTypeId()) - Integer.parseInt(o2.getBetTypeId());
                }
            });

            Collections.sort(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd o1, Odd o2) {
                    return Integer.parseInt(o1.getSortId()) - Integer.parseInt(o2.getSortId());
                }
            });

            // Odds are grouped after sorting, so groupOdds sees them in their final order.
            SbUtil.groupOdds(mainXml.getAllActiveGames().getGames().get(i));

            // In-play games (status "1") with an active league, outside sports "9", "10" and "11",
            // go to live scores when their live event id is "0". Otherwise they go to live
            // betting, unless their league is "109".
            if (mainXml.getAllActiveGames().getGames().get(i).getStatus().equals("1")) {
                if (mainXml.getAllActiveGames().getGames().get(i).getLeagueStatus().equals("1")) {
                    if(!mainXml.getAllActiveGames().getGames().get(i).getSportId().equals("9")){
                        if(!mainXml.getAllActiveGames().getGames().get(i).getSportId().equals("10")){
                            if(!mainXml.getAllActiveGames().getGames().get(i).getSportId().equals("11")){
                                if(mainXml.getAllActiveGames().getGames().get(i).getLiveEventId().equals("0")){
                                    sortedData.getLiveScoresGames().add(mainXml.getAllActiveGames().getGames().get(i));
                                }else{
                                    if(!mainXml.getAllActiveGames().getGames().get(i).getLeagueId().equals("109")){
                                        sortedData.getLiveBettingGames().add(mainXml.getAllActiveGames().getGames().get(i));

                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Sport "11" games with an active sport and league are listed as live esports whatever
            // their status; games without odds are removed later.
            if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals("11")) {
                if (mainXml.getAllActiveGames().getGames().get(i).getSportActive().equals("1") && mainXml.getAllActiveGames().getGames().get(i).getLeagueStatus().equals("1")) {
                    homeListData.getLiveEsportsGames().add(mainXml.getAllActiveGames().getGames().get(i));
                }
            }
        }
        // The full enriched list, including games that went into none of the lists above.
        sortedData.setAllSetedGames(mainXml.getAllActiveGames().getGames());
    }


    /**
     * Returns true when the game's day, parsed as "yyyy-MM-dd" at local midnight, falls before now
     * plus eight days; past games also pass. Example: at day 10, 15:00 the cutoff is day 18,
     * 15:00, so a game on day 18 (00:00) passes and one on day 19 does not.
     */
    private boolean checkDate(Game game) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date gameDate = new Date();
        Date currentTime = new Date();
        Date currentTimePlusEightDays = new Date();
        try {
            // 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, which fits in an int before it is added to
            // the long time.
            currentTimePlusEightDays.setTime(currentTime.getTime() + 8 * 24 * 60 * 60 * 1000);
            // If parsing fails, gameDate keeps its value of now, so the method returns true.
            gameDate = format.parse(game.getStartDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gameDate.before(currentTimePlusEightDays)) {
            return true;
        }
        return false;
    }




    /**
     * For each language league, copies its sport name, status and icon, sets its market position
     * and featured state, and adds active leagues to their sport book.
     */
    private void prepareSportsBookLeagues() {
        for (int i = 0; i < mainXml.getLanguageData().getLeagues().getLeagues().size(); i++) {
            for (int x = 0; x < mainXml.getLanguageData().getSports().getSports().size(); x++) {
                if (mainXml.getLanguageData().getSports().getSports().get(x).getSportId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportName(mainXml.getLanguageData().getSports().getSports().get(x).getSportName());
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportStatus(mainXml.getLanguageData().getSports().getSports().get(x).getStatus());
                    break;
                }
            }
            for (int y = 0; y < mainXml.getAllSports().getSportInfos().size(); y++) {
                if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(y).getSportId())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportIconUrl(mainXml.getAllSports().getSportInfos().get(y).getSportUrl());
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportIconUrlTimeStamp(mainXml.getAllSports().getSportInfos().get(y).getIconTimeStamp());
                    break;
                }
            }
            // Same market choice as in prepareAllActiveGames: the stored market id, otherwise the
            // first market.
            MarketInfo marketInfo=null;
            for (int x=0;x<mainXml.getMarketsData().getMarketInfos().size();x++){
                if(SbSettings.getmarketId(context).equals(mainXml.getMarketsData().getMarketInfos().get(x).getMarketId())){
                    marketInfo=mainXml.getMarketsData().getMarketInfos().get(x);
                    break;
                }
            }
            if(marketInfo==null){ marketInfo=mainXml.getMarketsData().getMarketInfos().get(0);}

            // The first market league with matching id and type sets the list position. The league
            // is featured only when both its sport and its own status are "1", and any match ends
            // the scan.
            for (int x = 0; x < marketInfo.getMarketLeagues().getmLeagues().size(); x++) {
                if (marketInfo.getMarketLeagues().getmLeagues().get(x).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueId()) &&
                        marketInfo.getMarketLeagues().getmLeagues().get(x).getLeagueType().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueType())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setListPosition(marketInfo.getMarketLeagues().getmLeagues().get(x).getPosition());
                    if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportStatus().equals("1")) {
                        if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getStatus().equals("1")) {
                            homeListData.getFeaturedLeagues().add(mainXml.getLanguageData().getLeagues().getLeagues().get(i));
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // The league joins the sport book with its sport id only when its status is "1".
            // Sports removed in prepareSportBooks have no sport book here, so their leagues are
            // left out.
            for (int x = 0; x < sortedData.getSportBooks().size(); x++) {
                if (sortedData.getSportBooks().get(x).getSportId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId())) {
                    if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getStatus().equals("1")) {
                        sortedData.getSportBooks().get(x).getLeagues().add(mainXml.getLanguageData().getLeagues().getLeagues().get(i));
                        break;
                    } else {
                        break;
                    }
                }

            }

        }
    }


    /**
     * App and live terms are passed through from the language data.
     */
    private void prepareTerms() {
        sortedData.setAppTerms(mainXml.getLanguageData().getAllTerms().getAppTerms());
        sortedData.setLiveTerms(mainXml.getLanguageData().getLiveTerms().getLiveTerms());
    }

    /**
     * Gives each language sport the icon URL and timestamp of the sport info with the same id,
     * removes sports with status "0", and uses what remains as the sport books.
     */
    private void prepareSportBooks() {

        for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
            for (int x = 0; x < mainXml.getAllSports().getSportInfos().size(); x++) {
                if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(x).getSportId())) {
                    mainXml.getLanguageData().getSports().getSports().get(i).setImageLink(mainXml.getAllSports().getSportInfos().get(x).getSportUrl());
                    mainXml.getLanguageData().getSports().getSports().get(i).setImageLinkTimeStamp(mainXml.getAllSports().getSportInfos().get(x).getIconTimeStamp());
                    break;
                }
            }

        }
        for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
            if (mainXml.getLanguageData().getSports().getSports().get(i).getStatus().equals("0")) {
                // Index i is stepped back so the sport shifted into the removed slot is checked
                // too.
                mainXml.getLanguageData().getSports().getSports().remove(i);
                i--;
            }
        }
        // The same list later receives leagues in prepareSportsBookLeagues and is pruned in
        // sortSports.
        sortedData.setSportBooks(mainXml.getLanguageData().getSports().getSports());
    }

}
