/*
 * Walks the sports book from the main screen's tab: sports list, a sport's leagues, a league's
 * games, then one game's odds. openSportsBook and openGame chain AppHost.open and current through
 * these screens, and rows reads each laid-out list row as its visible texts (SearchTest uses it
 * too). Expected games are rebuilt from the app's own loaded SortedData, so headers and order are
 * checked against the same data the screen used. tearDown clears the odds file failure and puts
 * GAME's moneyline back to -120, since two tests change it to -145.
 */
package com.allazo.fragments;

import static com.allazo.AppHost.current;
import static com.allazo.AppHost.open;
import static com.allazo.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Browsing the sports book from the main screen's tab: sports, a sport's leagues, a league's
 * games under date headers, one game's odds (refreshed from its odds file). A tall screen, so that
 * every row of these lists is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SportsBookTest {

    /** Euro Basketball Cup's one game (Valmont Bears - Oakridge Owls), its home moneyline -120. */
    private static final String GAME = "5004";
    /**
     * Path of GAME's odds file on the stub server; failures are forced on this path.
     */
    private static final String ODDS_FILE = "app_data/odds/" + GAME + ".xml";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        backend.setFailure(ODDS_FILE, null);
        backend.setOdd(GAME, "1", "1", "-120");
    }

    @Test
    public void sportsTabListsFeedSportsEsportsFirstAndRacebookRowOpensItsPage() {
        // With esports as the main section (eSportsMain "1"), the esports row comes first.
        String before = backend.setSetting("esports_main", "1");
        FragmentActivity main;
        try {
            main = openSportsBook();
        } finally {
            backend.setSetting("esports_main", before);
        }
        RecyclerView list = current(main).getView().findViewById(R.id.recyler_sportsbook);
        // Esports comes first, the other sports follow in the order listed.
        assertEquals(Arrays.asList(Arrays.asList("Esports"), Arrays.asList("Basketball"), Arrays.asList("Football"),
                Arrays.asList("Horse Racing"), Arrays.asList("Ice Hockey"), Arrays.asList("Soccer"), Arrays.asList("Tennis")), rows(list));

        row(list, "Horse Racing").performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        // Horse Racing leaves the app with an ACTION_VIEW intent for the racebook page.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.url() + "web/racebook.html", browser.getDataString());
    }

    @Test
    public void sportListsItsLeaguesAndLeagueListsItsGamesUnderDateHeaders() {
        FragmentActivity main = openSportsBook();
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Basketball"), LeaguesFragment.class);
        View leagues = current(main).getView();
        assertEquals("Basketball", AppHost.visibleTexts(leagues).get(0));
        // Each league row shows its name and its number of games.
        assertEquals(Arrays.asList(Arrays.asList("Euro Basketball Cup", "1"), Arrays.asList("Pro Basketball League", "4")),
                rows(leagues.findViewById(R.id.recyler_leagues)));

        open(main, row(leagues.findViewById(R.id.recyler_leagues), "Pro Basketball League"), GamesFragment.class);
        List<List<String>> rows = rows(current(main).getView().findViewById(R.id.recycler_games));
        // Expected: the league's active games by start, a header with the date before each first
        // game of a date.
        List<Game> games = new ArrayList<>(league("2", "101").getAllActiveGames());
        games.sort((a, b) -> a.getStartDate().compareTo(b.getStartDate()));
        assertEquals(4, games.size());
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        // Starting from null makes the first game always get a header; games on dates A, A, B give
        // header A, game, game, header B, game.
        String date = null;
        for (Game g : games) {
            if (!g.getDate().equals(date)) {
                date = g.getDate();
                expected.add("header " + date);
            }
            expected.add(teams(g));
        }
        // The league has a sponsor (odds worth betting): its row follows the fourth game.
        expected.add("sponsor");
        for (List<String> row : rows) {
            // An empty row stands for the sponsor, a one-text row for a date header, any other for
            // the teams around "vs"; a row without "vs" gives index -2 and throws.
            shown.add(row.isEmpty() ? "sponsor" : row.size() == 1 ? "header " + row.get(0)
                    : row.get(row.indexOf("vs") - 1) + " vs " + row.get(row.indexOf("vs") + 1));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void gameShowsItsOddsGroupsThenTheOddsTheBackendNowHolds() {
        View odds = openGame(openSportsBook());
        List<String> texts = AppHost.visibleTexts(odds);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Valmont Bears", "Oakridge Owls", "-120")));
        // Groups sorted as the feed's order rule says: point spread, moneyline, total.
        assertTrue(texts.toString(), texts.indexOf("Point spread") < texts.indexOf("Moneyline")
                && texts.indexOf("Moneyline") < texts.indexOf("Total"));

        // The backend's odds file changes while the screen is open; the refresh should replace
        // -120 within 5000.
        backend.setOdd(GAME, "1", "1", "-145");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(odds).contains("-145"), 5000));
        texts = AppHost.visibleTexts(odds);
        assertFalse(texts.contains("-120"));
        // The group order must survive the refresh as well.
        assertTrue(texts.indexOf("Point spread") < texts.indexOf("Moneyline") && texts.indexOf("Moneyline") < texts.indexOf("Total"));
    }

    @Test
    public void failedOddsFileKeepsTheFeedOdds() {
        FragmentActivity main = openSportsBook();
        // -145 is set before opening, so the odds file holds -145 while the feed still holds -120.
        backend.setOdd(GAME, "1", "1", "-145");
        View odds = openGame(main);
        // Status 500 is checked on the already open screen; with 0 the game is reopened so the
        // failure hits its first load.
        for (int status : new int[]{500, 0}) {
            backend.setFailure(ODDS_FILE, status);
            if (status == 0) {
                // Back to the league's games, and the game once more.
                main.onBackPressed();
                assertTrue(AppHost.runUntil(() -> current(main) instanceof GamesFragment && current(main).getView() != null, 2000));
                open(main, row(current(main).getView().findViewById(R.id.recycler_games), "Valmont Bears"), GameOddsFragment.class);
                odds = current(main).getView();
            }
            View shown = odds;
            // runUntil must time out: -145 never shows within 3500.
            assertFalse(AppHost.runUntil(() -> AppHost.visibleTexts(shown).contains("-145"), 3500));
            assertTrue(AppHost.visibleTexts(shown).containsAll(Arrays.asList("Moneyline", "-120")));
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Start, continue as guest, then the sports book tab. */
    private static FragmentActivity openSportsBook() {
        FragmentActivity main = AppHost.guestMain();
        open(main, main.findViewById(R.id.tab_sports_book), SportsBookFragment.class);
        return main;
    }

    /** From the sports book: Basketball, Euro Basketball Cup, its one game; the odds screen's view. */
    private static View openGame(FragmentActivity main) {
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Basketball"), LeaguesFragment.class);
        open(main, row(current(main).getView().findViewById(R.id.recyler_leagues), "Euro Basketball Cup"), GamesFragment.class);
        open(main, row(current(main).getView().findViewById(R.id.recycler_games), "Valmont Bears"), GameOddsFragment.class);
        return current(main).getView();
    }

    /** The visible texts of each laid-out row of a list. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // Only laid-out children are read, which is why the class runs on a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(AppHost.visibleTexts(list.getChildAt(i)));
        return rows;
    }

    private static League league(String sportId, String leagueId) {
        // Looks through every sport's leagues and needs both ids to match; with no match it throws
        // an AssertionError.
        for (Sport s : ((SortedData) MyApplication.getInstance().get("mainObject")).getSportBooks()) {
            for (League l : s.getLeagues()) {
                if (s.getSportId().equals(sportId) && l.getLeagueId().equals(leagueId)) return l;
            }
        }
        throw new AssertionError("no league " + leagueId);
    }

    private static String teams(Game g) {
        // Reads the first two participants; a game with fewer throws IndexOutOfBoundsException.
        return g.getParticipiants().getParticipiants().get(0).getTeamName() + " vs " + g.getParticipiants().getParticipiants().get(1).getTeamName();
    }
}
