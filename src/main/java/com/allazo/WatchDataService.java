/*
 * Builds the sport list shown to the user from a parsed MainXml by enriching its objects in place,
 * then grouping and sorting them. getSports runs a fixed sequence of steps: sport icons, terms,
 * enabled sports, a team id map, per-game fields and odds, leagues attached to sports, then
 * sorting of games and leagues. Each step reads values written by an earlier one, so the order in
 * getSports matters. Results are collected in a fresh SortedData, while the sports, leagues, games
 * and teams inside mainXml are changed directly through their setters.
 */
package com.allazo;

import android.content.Context;

import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.SportInfo;
import com.mivovel.services.Team;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WatchDataService {
    /**
     * Parsed source data; every prepare step reads it and writes derived fields back into its
     * objects.
     */
    private MainXml mainXml;
    /**
     * Used only when converting game start dates to display times.
     */
    private Context context;
    /**
     * Replaced on each getSports call; holds the terms, enabled sports and processed games built
     * during that call.
     */
    private SortedData sortedData;

    public WatchDataService(Context context, MainXml mainXml) {
        this.context = context;
        this.mainXml = mainXml;
    }

    /**
     * Runs the whole pipeline and returns the enabled sports, each with its enabled leagues sorted
     * by name and each league's games sorted by start date. The order is required: icons must
     * exist before prepareSportBooks copies them, the team map must exist before games look up
     * participant names, and sport names and images must be set before games copy them. Leagues
     * must also hold their games before they are attached to sports and sorted.
     */
    public ArrayList<Sport> getSports(){
        sortedData = new SortedData();
        prepareIcons();
        prepareTerms();
        prepareSportBooks();
        prepareTeamsFullList();
        prepareAllActiveGames();
        prepareSportsBookLeagues();
        sortAllGames();
        sortSports();

        return sortedData.getSportBooks();
    }

    /**
     * Orders each enabled sport's leagues by league name using String.compareTo, which is
     * case-sensitive.
     */
    private void sortSports() {
        for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
            Collections.sort(sortedData.getSportBooks().get(i).getLeagues(), new Comparator<League>() {
                @Override
                public int compare(League lhs, League rhs) {
                    return lhs.getLeagueName().compareTo(rhs.getLeagueName());
                }
            });
        }
    }

    /**
     * Orders the games inside every league of every enabled sport by comparing their start date
     * values with compareTo.
     */
    private void sortAllGames(){
        for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
            ArrayList<League> leagues = sortedData.getSportBooks().get(i).getLeagues();
            for (int j = 0; j < leagues.size(); j++) {
                Collections.sort(leagues.get(j).getAllActiveGames(), new Comparator<Game>() {
                    @Override
                    public int compare(Game lhs, Game rhs) {
                        return lhs.getStartDate().compareTo(rhs.getStartDate());
                    }
                });
            }
        }
    }

    private void prepareIcons() {
        // maps sport ids to bundled drawable icons
        try {
            // Stores each drawable resource id as a string in the sport's url field. Ids "1" to
            // "11" get a bundled icon, and any other id keeps its existing url. If anything in the
            // loop throws, the exception is caught and ignored, and any sport infos not yet
            // reached are left unchanged.
            for (int i = 0; i < mainXml.getAllSports().getSportInfos().size(); i++) {
                String sportId = mainXml.getAllSports().getSportInfos().get(i).getSportId();
                switch (sportId){

                    case "1":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_hockey));
                        break;
                    case "2":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_basket));
                        break;
                    case "3":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_tennis));
                        break;
                    case "4":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_football));
                        break;
                    case "5":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_baseball));
                        break;
                    case "6":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_soccer));
                        break;
                    case "7":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_box));
                        break;
                    case "8":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_mma));
                        break;
                    case "9":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_golf));
                        break;
                    case "10":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_race));
                        break;
                    case "11":
                        mainXml.getAllSports().getSportInfos().get(i).setSportUrl(String.valueOf(R.drawable.sport_esports));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the app and live term collections from the language data into sortedData as they are.
     */
    private void prepareTerms() {

        sortedData.setAppTerms(mainXml.getLanguageData().getAllTerms().getAppTerms());
        sortedData.setLiveTerms(mainXml.getLanguageData().getLiveTerms().getLiveTerms());
    }

    /**
     * Sorts the language sports by name and copies each one's icon link and icon timestamp from
     * the matching sport info. It then drops sports whose status is "0" and hands the remaining
     * list to sortedData as the sport books.
     */
    private void prepareSportBooks() {
        //sorting sports on a sport name
        Collections.sort(mainXml.getLanguageData().getSports().getSports(), new Comparator<Sport>() {
            @Override
            public int compare(Sport lhs, Sport rhs) {
                return lhs.getSportName().compareTo(rhs.getSportName());
            }
        });

        // setting sport icon from settings xml
        for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
            for (int j = 0; j < mainXml.getAllSports().getSportInfos().size(); j++) {
                // The break keeps the first matching info; a sport with no matching info keeps its
                // previous image link.
                if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(j).getSportId())) {
                    mainXml.getLanguageData().getSports().getSports().get(i).setImageLink(mainXml.getAllSports().getSportInfos().get(j).getSportUrl());
                    mainXml.getLanguageData().getSports().getSports().get(i).setImageLinkTimeStamp(mainXml.getAllSports().getSportInfos().get(j).getIconTimeStamp());
                    break;
                }
            }
        }
        // removing disabled sports
        for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
            // After remove(i), the next sport shifts into index i, so i-- makes the loop check
            // that index again. With statuses [0, 0, 1], both zeros are removed and only the third
            // sport remains.
            if (mainXml.getLanguageData().getSports().getSports().get(i).getStatus().equals("0")) {
                mainXml.getLanguageData().getSports().getSports().remove(i);
                i--;
            }
        }
        // Sorting happens before filtering, and removal preserves the order of what is left, so
        // the sport books stay in name order.
        sortedData.setSportBooks(mainXml.getLanguageData().getSports().getSports());
    }

    /**
     * Indexes every team in the team list by team id in the team names map; a later team with the
     * same id replaces an earlier one.
     */
    private void prepareTeamsFullList() {
        if (mainXml.getLanguageData().getTeams().getTeamArrayList().size() > 0) {
            for (int i = 0; i < mainXml.getLanguageData().getTeams().getTeamArrayList().size(); i++) {
                mainXml.getLanguageData().getTeams().getTeamNamesHashMap().put(mainXml.getLanguageData().getTeams().getTeamArrayList().get(i).getTeamId(), mainXml.getLanguageData().getTeams().getTeamArrayList().get(i));
            }
        }
    }

    /**
     * Gives each active game its display date and time, teaser flag, sport name and icon,
     * participant names, prepared odds, and league name and status. It then adds the game to the
     * matching league's game list and finally stores all games in sortedData.
     */
    private void prepareAllActiveGames() {
        for (int i = 0; i < mainXml.getAllActiveGames().getGames().size(); i++) {//AllActiveGames
            //conversion of time and date
            mainXml.getAllActiveGames().getGames().get(i).setDate(SbUtil.convertDateWithTimezoneToDate(mainXml.getAllActiveGames().getGames().get(i).getStartDate()));
            // Date and time are both derived from the same start date; only the time conversion
            // takes the context.
            mainXml.getAllActiveGames().getGames().get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, mainXml.getAllActiveGames().getGames().get(i).getStartDate()));

            // game setter for teaser availability
            for (int j = 0; j < mainXml.getAllSports().getSportInfos().size(); j++) {
                // The teaser flag comes from the first sport info whose id matches the game's
                // sport id; without a match, the flag is not set.
                if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(j).getSportId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setTeaserEnabled(mainXml.getAllSports().getSportInfos().get(j).getHaveTeaser());
                    break;
                }
            }

            // game setter for sport name
            for (int j = 0; j < mainXml.getLanguageData().getSports().getSports().size(); j++) {
                // This reads the language sports list that prepareSportBooks has already filtered,
                // so games of sports with status "0" get no sport name or icon here.
                if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getLanguageData().getSports().getSports().get(j).getSportId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setSportName(mainXml.getLanguageData().getSports().getSports().get(j).getSportName());
                    mainXml.getAllActiveGames().getGames().get(i).setSportIconLink(mainXml.getLanguageData().getSports().getSports().get(j).getImageLink());
                    mainXml.getAllActiveGames().getGames().get(i).setSportIconTimeStamp(mainXml.getLanguageData().getSports().getSports().get(j).getImageLinkTimeStamp());
                    break;
                }
            }

            //Adding participiants names
            for (int j = 0; j < mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().size(); j++) {
                // Full and short names both come from the map built in prepareTeamsFullList,
                // looked up by the participant's team id.
                mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(j).setTeamName(mainXml.getLanguageData().getTeams().getTeamNamesHashMap().get(mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(j).getTeamId()).getTeamName());
                mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(j).setTeamShortName(mainXml.getLanguageData().getTeams().getTeamNamesHashMap().get(mainXml.getAllActiveGames().getGames().get(i).getParticipiants().getParticipiants().get(j).getTeamId()).getShortName());
            }

            //Prepare odds
            for (int j = 0; j < mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().size(); j++) {
                //Sorting id's
                mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).setSortId(SbUtil.sortOdds(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).getBetTypeId()));
                //Setting odd bet names
                for (int k = 0; k < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); k++) {
                    // Only the first bet type group whose sport id matches the game's is used, and
                    // the odd's bet name is looked up in it by the odd's bet type id.
                    if (mainXml.getAllActiveGames().getGames().get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getSportID())) {
                        mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getBetTypes().get((mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).getBetTypeId())));
                        break;
                    }
                }
                // Converting bet line
                if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).getOutBetLine().equals("-0.5")) {
                    // Together with the branches below, this rewrites the lines "-0.5" and "+0.5"
                    // to "-½" and "+½", and the line "0" to "PK"; any other line stays as it is.
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).setOutBetLine("-½");
                } else if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).getOutBetLine().equals("+0.5")) {
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).setOutBetLine("+½");
                } else if (mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).getOutBetLine().equals("0")) {
                    mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds().get(j).setOutBetLine("PK");
                }

            }
            // Odds are sorted twice, first by numeric bet type id, then by sort id.
            // Collections.sort is stable, so odds with equal sort ids stay in bet type id order.
            // For example, (sortId, betTypeId) pairs (2,5), (1,9), (1,3) become (1,3), (2,5),
            // (1,9) after the first sort and (1,3), (1,9), (2,5) after the second.
            Collections.sort(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd lhs, Odd rhs) {
                    return Integer.parseInt(lhs.getBetTypeId()) - Integer.parseInt(rhs.getBetTypeId());
                }
            });
            Collections.sort(mainXml.getAllActiveGames().getGames().get(i).getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd lhs, Odd rhs) {
                    return Integer.parseInt(lhs.getSortId()) - Integer.parseInt(rhs.getSortId());
                }
            });

            // Grouping runs on the game only after its odds are in their final order.
            SbUtil.groupOdds(mainXml.getAllActiveGames().getGames().get(i));

            //filling games with league name
            for (int j = 0; j < mainXml.getLanguageData().getLeagues().getLeagues().size(); j++) {
                // Name and status are set for every league with the game's id before the loop
                // stops, so the last such league reached wins.
                if (mainXml.getAllActiveGames().getGames().get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId())) {
                    mainXml.getAllActiveGames().getGames().get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueName());
                    mainXml.getAllActiveGames().getGames().get(i).setLeagueStatus(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getStatus());
                }
                // The game is added only to the first league matching both its id and its league
                // type, and the loop stops there. A game whose league type matches no league is
                // added to no league.
                if (mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId().equals(mainXml.getAllActiveGames().getGames().get(i).getLeagueId()) &&
                        mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueType().equals(mainXml.getAllActiveGames().getGames().get(i).getLeagueType())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(j).getAllActiveGames().add(mainXml.getAllActiveGames().getGames().get(i));
                    break;
                }
            }
        }
        // Stores the full game list, including games that were not placed in any league.
        sortedData.setAllSetedGames(mainXml.getAllActiveGames().getGames());
    }

    /**
     * For each league, copies the sport name from the first matching language sport, and the icon
     * url and timestamp from the first matching sport info. It then adds the league to the
     * matching enabled sport only when the league's status is "1". Leagues whose sport was removed
     * find no sport book and are not attached.
     */
    private void prepareSportsBookLeagues() {
        for (int i = 0; i < mainXml.getLanguageData().getLeagues().getLeagues().size(); i++) {
            for (int j = 0; j < mainXml.getLanguageData().getSports().getSports().size(); j++) {
                if (mainXml.getLanguageData().getSports().getSports().get(j).getSportId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportName(mainXml.getLanguageData().getSports().getSports().get(j).getSportName());
                    break;
                }
            }
            for (int j = 0; j < mainXml.getAllSports().getSportInfos().size(); j++) {
                if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId().equals(mainXml.getAllSports().getSportInfos().get(j).getSportId())) {
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportIconUrl(mainXml.getAllSports().getSportInfos().get(j).getSportUrl());
                    mainXml.getLanguageData().getLeagues().getLeagues().get(i).setSportIconUrlTimeStamp(mainXml.getAllSports().getSportInfos().get(j).getIconTimeStamp());
                    break;
                }
            }
            for (int j = 0; j < sortedData.getSportBooks().size(); j++) {
                if (sortedData.getSportBooks().get(j).getSportId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportId())
                        && mainXml.getLanguageData().getLeagues().getLeagues().get(i).getStatus().equals("1")) {
                    sortedData.getSportBooks().get(j).getLeagues().add(mainXml.getLanguageData().getLeagues().getLeagues().get(i));
                    break;
                }
            }

        }
    }
}
