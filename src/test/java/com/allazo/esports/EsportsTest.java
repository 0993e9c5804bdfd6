package com.allazo.esports;

import static com.allazo.AppHost.current;
import static com.allazo.AppHost.open;
import static com.allazo.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.esports.fragments.GamesEsportsFragment;
import com.allazo.esports.fragments.HomeEsportsFragment;
import com.allazo.esports.fragments.LeaguesGamesEsportsFragment;
import com.allazo.fragments.GameOddsFragment;
import com.allazo.fragments.HomeFragment;
import com.allazo.fragments.SportsBookFragment;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;

/**
 * Esports: the esports home, the esports leagues and a league's games from the sport list,
 * one live game's video screen with the user's wagers on it, and the statuses the app polls from
 * app_data/esports.xml. The feed's esports league (Esports Masters) holds a live game (Quantum Five
 * - Night Owls Gaming) and an upcoming one (Team Nova - Pixel Raiders); tests add games of their
 * own to it. A tall screen, so that every row of these lists is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EsportsTest {

    private static final String LIVE = "5105";
    private static final String UPCOMING = "5012";
    private static final String ESPORTS_FILE = "app_data/esports.xml";
    private static final AtomicInteger IDS = new AtomicInteger(11700);

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        backend.setFailure(ESPORTS_FILE, null);
    }

    @Test
    public void esportsHomeListsLiveGamesThenUpcomingOnesAndItsLiveRowOpensTheVideo() {
        // With esports as the main section (eSportsMain "1"), the home tab is the esports home.
        String before = backend.setSetting("esports_main", "1");
        FragmentActivity main;
        try {
            main = AppHost.guestMain();
        } finally {
            backend.setSetting("esports_main", before);
        }
        assertTrue(current(main) instanceof HomeEsportsFragment);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        AppHost.runUntil(() -> list.getChildCount() > 0, 2000);
        List<String> rows = order(list);
        int live = rows.indexOf("LIVE GAMES"), upcoming = rows.indexOf("VIRTUAL SPORTS");
        assertTrue(rows.toString(), live >= 0 && live < rows.indexOf("Quantum Five vs Night Owls Gaming")
                && rows.indexOf("Quantum Five vs Night Owls Gaming") < upcoming && upcoming < rows.indexOf("Team Nova vs Pixel Raiders"));

        EsportVideoActivity video = video(main, row(list, "Quantum Five", "Night Owls Gaming"));
        assertEquals(LIVE, video.getIntent().getStringExtra("gameId"));
        assertEquals(Arrays.asList("Quantum Five vs Night Owls Gaming"), AppHost.listTexts(video.findViewById(R.id.user_bets_recycler_view)));
        assertEquals("No pending wagers", AppHost.visibleTexts(video.findViewById(R.id.no_bets)).get(0));
    }

    @Test
    public void homeTabLiveEsportsRowOpensItsVideoScreen() {
        FragmentActivity main = AppHost.guestMain();
        assertTrue(current(main) instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        // The esports rows are at the end of the home list: each row is bound as when scrolled to.
        assertTrue(AppHost.runUntil(() -> AppHost.listTexts(list).contains("Night Owls Gaming"), 5000));
        EsportVideoActivity video = video(main, boundRow(list, "Quantum Five", "Night Owls Gaming"));
        assertEquals(LIVE, video.getIntent().getStringExtra("gameId"));
        // The video is the game's stream from the feed.
        assertEquals(backend.url() + "web/stream_" + LIVE + ".html", shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void sportListOpensEsportsLeaguesAndLeagueListsItsLiveAndUpcomingGames() {
        FragmentActivity main = openSportsBook(AppHost.guestMain());
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Esports"), LeaguesGamesEsportsFragment.class);
        RecyclerView leagues = current(main).getView().findViewById(R.id.recyler_leagues);
        View league = row(leagues, "Esports Masters");
        int count = Integer.parseInt(AppHost.visibleTexts(league).get(1));

        open(main, league, GamesEsportsFragment.class);
        View screen = current(main).getView();
        assertEquals("Esports Masters", AppHost.visibleTexts(screen).get(0));
        RecyclerView games = screen.findViewById(R.id.recycler_games);
        // The league's count is the number of games it lists (rows with teams; the rest are dates).
        int listed = 0;
        for (int i = 0; i < games.getChildCount(); i++) {
            if (AppHost.visibleTexts(games.getChildAt(i)).contains("vs")) listed++;
        }
        assertEquals(count, listed);
        // The started game has the live row (the league's name over it), the other the game row.
        assertNotNull(row(games, "Quantum Five", "Night Owls Gaming").findViewById(R.id.tv_league));
        assertNotNull(row(games, "Team Nova", "Pixel Raiders").findViewById(R.id.league_name));
        // Live games (status 1) come first.
        assertTrue(order(games).indexOf("Quantum Five vs Night Owls Gaming") < order(games).indexOf("Team Nova vs Pixel Raiders"));

        // An upcoming game opens its odds; a live one its video.
        open(main, row(games, "Team Nova", "Pixel Raiders"), GameOddsFragment.class);
        main.onBackPressed();
        assertTrue(AppHost.runUntil(() -> current(main) instanceof GamesEsportsFragment && current(main).getView() != null, 3000));
        RecyclerView again = current(main).getView().findViewById(R.id.recycler_games);
        assertEquals(LIVE, video(main, row(again, "Quantum Five", "Night Owls Gaming")).getIntent().getStringExtra("gameId"));
    }

    @Test
    public void gameBannerOnVideoClosesItAndTakesTheUserBackToTheLeagues() {
        FragmentActivity main = openSportsBook(AppHost.guestMain());
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Esports"), LeaguesGamesEsportsFragment.class);
        open(main, row(current(main).getView().findViewById(R.id.recyler_leagues), "Esports Masters"), GamesEsportsFragment.class);
        // The main screen is paused under the video and resumed when it closes, as on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        EsportVideoActivity video = video(main, row(current(main).getView().findViewById(R.id.recycler_games), "Quantum Five", "Night Owls Gaming"));

        // The feed has no sponsor banner for streams (streaming_banner 0): the game's banner shows.
        video.findViewById(R.id.banner_picture).performClick();
        assertTrue(video.isFinishing());
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "video closed"));
        assertTrue(AppHost.runUntil(() -> current(main) instanceof LeaguesGamesEsportsFragment && current(main).getView() != null, 3000));
    }

    @Test
    public void videoScreenListsTheUserWagersOnThatGameAndParlayRowOpensItsLegs() {
        // A game of this test's own, bet on before it starts: a straight bet, a parlay with the
        // other upcoming game, and a straight bet on another game (not listed beside this one).
        String game = game("+2h", "11001", "11003");
        AppHost.guestMain();
        assertEquals("OK", AppHost.place("1", "20", AppHost.pick(game, "1", "11001", "-120", "", "1")));
        assertEquals("OK", AppHost.place("2", "10", AppHost.pick(game, "1", "11003", "+100", "", "2"), AppHost.pick(UPCOMING, "1", "11001", "-130", "", "1")));
        assertEquals("OK", AppHost.place("1", "15", AppHost.pick(UPCOMING, "1", "11002", "+110", "", "2")));
        backend.startGame(game);

        FragmentActivity main = openSportsBook(AppHost.guestMain());
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Esports"), LeaguesGamesEsportsFragment.class);
        open(main, row(current(main).getView().findViewById(R.id.recyler_leagues), "Esports Masters"), GamesEsportsFragment.class);
        RecyclerView games = current(main).getView().findViewById(R.id.recycler_games);
        View started = null;
        for (int i = 0; i < games.getChildCount(); i++) {
            View r = games.getChildAt(i);
            if (r.findViewById(R.id.tv_league) != null && AppHost.visibleTexts(r).containsAll(Arrays.asList("Team Nova", "Quantum Five"))) started = r;
        }
        assertNotNull("no live row of the started game", started);
        EsportVideoActivity video = video(main, started);
        assertEquals(game, video.getIntent().getStringExtra("gameId"));

        RecyclerView list = video.findViewById(R.id.user_bets_recycler_view);
        List<String> texts = AppHost.listTexts(list);
        // Header, then the newest wager first: the parlay, then the straight bet.
        assertEquals(texts.toString(), "Team Nova vs Quantum Five\nPending wagers", texts.get(0));
        assertTrue(texts.toString(), texts.indexOf("Parlay") > 0 && texts.indexOf("Parlay") < texts.indexOf("$20.00"));
        assertTrue(texts.toString(), texts.get(texts.indexOf("Parlay") + 1).startsWith("2 selections ("));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("$10.00", "Team Nova", "Quantum Five", "Esports Masters", "$20.00")));
        assertTrue(texts.toString(), !texts.contains("$15.00"));
        assertEquals(View.GONE, video.findViewById(R.id.no_bets).getVisibility());

        boundRow(list, "Parlay").performClick();
        Dialog legs = ShadowDialog.getLatestDialog();
        assertTrue(legs.isShowing());
        assertEquals("Parlay", AppHost.visibleTexts(legs.findViewById(R.id.tv_header)).get(0));
        List<String> legTexts = AppHost.listTexts(legs.findViewById(R.id.recylerView));
        assertTrue(legTexts.toString(), legTexts.containsAll(Arrays.asList("Team Nova", "Quantum Five", "Pixel Raiders")));
        legs.findViewById(R.id.close).performClick();
        assertTrue(!legs.isShowing());
    }

    @Test
    public void backendStatusChangeShowsInLeagueGamesAfterNextRefresh() {
        // Pixel Raiders - Quantum Five, then Night Owls Gaming - Team Nova.
        String first = game("+3h", "11002", "11003"), second = game("+4h", "11004", "11001");
        // Two days away: not among the home screen's coming-up games, only in the league's list.
        String third = game("+2d", "11001", "11004"), fourth = game("+2d1h", "11003", "11001");
        String firstRow = "Pixel Raiders vs Quantum Five", secondRow = "Night Owls Gaming vs Team Nova";
        FragmentActivity main = openSportsBook(AppHost.guestMain());
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Esports"), LeaguesGamesEsportsFragment.class);
        open(main, row(current(main).getView().findViewById(R.id.recyler_leagues), "Esports Masters"), GamesEsportsFragment.class);
        RecyclerView games = current(main).getView().findViewById(R.id.recycler_games);
        assertEquals("0", held(first).getStatus());
        assertTrue(order(games).indexOf(firstRow) < order(games).indexOf(secondRow));
        RecyclerView.Adapter<?> before = games.getAdapter();

        // The second game starts on the backend: once polled, it is live and sorted first.
        backend.startGame(second);
        assertTrue(refresh(() -> "1".equals(held(second).getStatus())));
        assertTrue(AppHost.runUntil(() -> games.getAdapter() != before && order(games).indexOf(secondRow) < order(games).indexOf(firstRow), 2000));
        assertEquals("0", held(first).getStatus());

        // Two games of the league that start together are both live after one poll.
        backend.startGame(third);
        backend.startGame(fourth);
        assertTrue(refresh(() -> "1".equals(held(third).getStatus()) || "1".equals(held(fourth).getStatus())));
        assertEquals("1", held(third).getStatus());
        assertEquals("1", held(fourth).getStatus());
    }

    @Test
    public void failedRefreshKeepsTheStatusesItHas() {
        String game = game("+5h", "11003", "11002");
        FragmentActivity main = openSportsBook(AppHost.guestMain());
        open(main, row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Esports"), LeaguesGamesEsportsFragment.class);
        backend.startGame(game);
        for (int status : new int[]{500, 0}) {
            backend.setFailure(ESPORTS_FILE, status);
            // A failed answer changes nothing to wait for: the local backend answers within
            // milliseconds, so half a second of the looper lets it arrive.
            refresh(() -> false, 500);
            assertEquals("0", held(game).getStatus());
        }
        backend.setFailure(ESPORTS_FILE, null);
        assertTrue(refresh(() -> "1".equals(held(game).getStatus())));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static FragmentActivity openSportsBook(FragmentActivity main) {
        open(main, main.findViewById(R.id.tab_sports_book), SportsBookFragment.class);
        return main;
    }

    /**
     * Clicks a row that opens the video screen, then creates that screen as the system does: it
     * asks for landscape in onCreate and is built when the orientation change reaches it.
     */
    private static EsportVideoActivity video(Activity from, View row) {
        row.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(EsportVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EsportVideoActivity> controller = Robolectric.buildActivity(EsportVideoActivity.class, intent).setup();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppHost.runUntil(() -> true, 0);
        return controller.get();
    }

    /** Runs the app's esports refresh (what the 20 s poll runs) until cond holds; false if never. */
    private static boolean refresh(java.util.function.BooleanSupplier cond) {
        return refresh(cond, 3000);
    }

    private static boolean refresh(java.util.function.BooleanSupplier cond, long millis) {
        Util.updateEsportsLiveGameStatuses();
        return AppHost.runUntil(cond, millis);
    }

    /** Adds an esports game of the calling test's own (home and away team ids), starting from now by offset. */
    private String game(String start, String home, String away) {
        String id = String.valueOf(IDS.incrementAndGet());
        backend.addGame("game|" + id + "|1101|" + home + "|" + away + "|" + start + "|60|ml=-120,+100|2-1|");
        return id;
    }

    /** The game held in the app's main data (the esports league's copy). */
    private static Game held(String id) {
        for (Sport s : ((SortedData) MyApplication.getInstance().get("mainObject")).getSportBooks()) {
            for (League l : s.getLeagues()) {
                for (Game g : l.getAllActiveGames()) if (g.getEventId().equals(id)) return g;
            }
        }
        throw new AssertionError("no game " + id);
    }

    /**
     * The laid-out rows of a list, in the order shown: a game row as "home vs away", any other row
     * as its first text.
     */
    private static List<String> order(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = AppHost.visibleTexts(list.getChildAt(i));
            int vs = t.indexOf("vs");
            rows.add(vs > 0 && vs + 1 < t.size() ? t.get(vs - 1) + " vs " + t.get(vs + 1) : t.isEmpty() ? "" : t.get(0));
        }
        return rows;
    }

    /** The row of a list that shows all these texts, bound into a fresh holder as when scrolled to. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View boundRow(RecyclerView list, String... texts) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (AppHost.visibleTexts(holder.itemView).containsAll(Arrays.asList(texts))) return holder.itemView;
        }
        throw new AssertionError("no row " + Arrays.toString(texts));
    }
}
