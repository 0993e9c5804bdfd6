/*
 * Robolectric tests of the watch app under the "watch" qualifier, run against the stubs backend
 * that AppHost starts once per JVM and shares across tests. Each screen test launches the watch's
 * MainActivity anew, then runs the main looper with AppHost.runUntil until the list or the no-data
 * panel shows, and reads rows by binding every adapter position. Because the backend outlives each
 * test, a test that changes its answers undoes that: tearDown clears the feed failure, and the
 * sort test restores esports_main in a finally. The last test runs the parser and WatchDataService
 * directly on an inline XML string, with no screen.
 */
package com.allazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.settings.MyApplication;
import com.allazo.wearservice.WearListenerSrvice;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Sport;
import com.mivovel.settings.SbSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The watch app: its entry screen downloads the feed and lists the sports; a sport opens
 * its leagues, a league its games, a game its odds. Then the no-data branches and the watch
 * parser's rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "watch")
public class WatchTest {

    /**
     * The backend path whose failure the tests switch on and off to make the watch's feed download
     * fail.
     */
    private static final String GZ = "app_data/main_data_EN.gz";
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Reuses the one server that AppHost started, and sets backend.url to it.
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Passing null takes away a failure set on the feed path, so a 500 from one test cannot
        // reach the next one's download.
        backend.setFailure(GZ, null);
    }

    @Test
    public void sportsOpenLeaguesGamesAndOneGamesOdds() {
        Activity watch = startWatch();
        RecyclerView sports = watch.findViewById(R.id.recyclerview);
        // Twenty seconds of looper steps cover the download and parse on the app's network
        // threads; runUntil returns false on timeout, which fails the assertion.
        assertTrue(AppHost.runUntil(() -> sports.getVisibility() == View.VISIBLE, 20000));
        // Compared as sets because the order hangs on the esports_main header, which the next test
        // checks; listTexts binds every position, so rows off screen count too.
        assertEquals(new HashSet<>(Arrays.asList("Basketball", "Esports", "Football", "Ice Hockey", "Soccer", "Tennis")), new HashSet<>(AppHost.listTexts(sports)));

        // clickRow finds the row among laid-out children and follows the activity that the click
        // starts.
        Activity leagues = clickRow(watch, sports, "Basketball");
        assertEquals(LeaguesActivity.class, leagues.getClass());
        RecyclerView leagueList = leagues.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Euro Basketball Cup", "Pro Basketball League"), AppHost.listTexts(leagueList));

        Activity games = clickRow(leagues, leagueList, "Pro Basketball League");
        assertEquals(GamesActivity.class, games.getClass());
        RecyclerView gameList = games.findViewById(R.id.recyclerview);
        // Rows are joined with newlines so that one row's texts, home team then away team, can be
        // matched as a single substring.
        String rows = String.join("\n", AppHost.listTexts(gameList));
        assertTrue(rows, rows.contains("Riverton Hawks\nLakeside Giants\n"));
        // The other league's game is not listed.
        assertTrue(rows, !rows.contains("Valmont Bears"));

        Activity odds = clickRow(games, gameList, "Riverton Hawks");
        assertEquals(GameOddsActivity.class, odds.getClass());
        List<String> oddsRows = AppHost.listTexts(odds.findViewById(R.id.recycler));
        // The first odds row is the game's heading, "home vs away".
        assertTrue(oddsRows.toString(), oddsRows.get(0).startsWith("Riverton Hawks vs Lakeside Giants\n"));
        assertTrue(oddsRows.toString(), oddsRows.contains("Moneyline\nRiverton Hawks  -150\nLakeside Giants  +130"));
        assertTrue(oddsRows.toString(), oddsRows.contains("Total\nOver 215.5  -110\nUnder 215.5  -110"));
    }

    @Test
    public void sportsComeByNameWithEsportsFirstWhenTheHeaderSaysSo() {
        // setSetting returns the value it replaces, so the finally can put the backend back as it
        // was.
        String before = backend.setSetting("esports_main", "0");
        try {
            // With the header at "0" the sports come by name; at "1" Esports moves first and the
            // rest keep their order. shownSports launches a fresh activity each time, so the
            // changed header is downloaded again.
            assertEquals(Arrays.asList("Basketball", "Esports", "Football", "Ice Hockey", "Soccer", "Tennis"), shownSports());
            backend.setSetting("esports_main", "1");
            assertEquals(Arrays.asList("Esports", "Basketball", "Football", "Ice Hockey", "Soccer", "Tennis"), shownSports());
        } finally {
            backend.setSetting("esports_main", before);
        }
    }

    @Test
    public void feedFileFollowsTheLanguageSetting() {
        // Set before launch so the activity picks its feed by it; "Baloncesto" in the list shows
        // that the Spanish feed was loaded.
        SbSettings.setLanguage(context, "es");
        Activity watch = startWatch();
        RecyclerView sports = watch.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> sports.getVisibility() == View.VISIBLE, 20000));
        assertTrue(AppHost.listTexts(sports).toString(), AppHost.listTexts(sports).contains("Baloncesto"));
    }

    @Test
    public void failedDownloadOrNoConnectionShowsNoDataPanel() {
        // With the feed answering 500 the panel replaces both the loading view and the list.
        backend.setFailure(GZ, 500);
        Activity failed = startWatch();
        assertTrue(AppHost.runUntil(() -> failed.findViewById(R.id.no_internet_dialog).getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, failed.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.recyclerview).getVisibility());

        // Offline and with no phone connected, nothing is asked for.
        backend.setFailure(GZ, null);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyApplication.getInstance().set("main_object", null);
        Activity offline = startWatch();
        assertTrue(AppHost.runUntil(() -> offline.findViewById(R.id.no_internet_dialog).getVisibility() == View.VISIBLE, 20000));
        assertNull(MyApplication.getInstance().get("main_object"));
    }

    @Test
    public void offlineWatchAsksTheConnectedPhoneAndShowsItsAnswer() {
        // The phone's listener and the watch's data-layer service are running: the phone is connected.
        ServiceController<WearListenerSrvice> phone = Robolectric.buildService(WearListenerSrvice.class).create();
        // Both services are created here and destroyed in the finally, so they do not stay running
        // into later tests.
        ServiceController<MobileWearableService> link = Robolectric.buildService(MobileWearableService.class).create();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            Activity watch = startWatch();
            // Only the phone's answer, through the screen's Receiver, ends "Loading…" here.
            assertTrue(AppHost.runUntil(() -> watch.findViewById(R.id.loading).getVisibility() == View.GONE, 20000));
            // The no-data panel stays visible even after the phone's answer has ended the loading
            // view.
            assertEquals(View.VISIBLE, watch.findViewById(R.id.no_internet_dialog).getVisibility());
        } finally {
            phone.destroy();
            link.destroy();
        }
    }

    @Test
    public void parserKeepsOnlyCompleteRecordsAndDataDropsDisabledSports() {
        String xml = "<MainGameData><Header><eSportsMain>0</eSportsMain></Header>"
                + "<AllSports><SportInfo SportID=\"1\" Status=\"1\"/><SportInfo SportID=\"2\" Status=\"1\"/></AllSports>"
                + "<AllActiveGames><Game><EventID>9</EventID><SportID>1</SportID><LeagueID>10</LeagueID><LeagueType>1</LeagueType>"
                + "<StartDate>2030-01-01 18:00:00</StartDate><Status>0</Status>"
                + "<Participants><Team TeamID=\"100\" TeamStatus=\"1\"/><Team TeamID=\"101\" TeamStatus=\"2\"/><Team TeamID=\"102\"/></Participants>"
                + "<Odds><Odd bet_type_id=\"1\" team_id=\"100\" bet_odd=\"-120\" out_value=\"\" out_bet_line=\"\"/></Odds></Game></AllActiveGames>"
                + "<LanguageData><appLangTerms><appTerm term_id=\"at_txt\" term_name=\"at\"/></appLangTerms>"
                + "<Sports><Sport SportID=\"1\" SportName=\"Hockey\" Status=\"1\"/><Sport SportID=\"2\" SportName=\"Golf\" Status=\"0\"/>"
                + "<Sport SportID=\"3\" SportName=\"Darts\"/></Sports>"
                + "<Leagues><League LeagueID=\"10\" LeagueType=\"1\" SportID=\"1\" LeagueName=\"Cup\" Status=\"1\"/>"
                + "<League LeagueID=\"11\" LeagueType=\"1\" SportID=\"1\" LeagueName=\"Closed\" Status=\"0\"/></Leagues>"
                + "<Teams><Team teamID=\"100\" sportID=\"1\" teamName=\"Home\" shortName=\"HOM\"/><Team teamID=\"101\" sportID=\"1\" teamName=\"Away\" shortName=\"AWA\"/>"
                + "<Team teamID=\"102\" sportID=\"1\" teamName=\"Nameless\"/></Teams>"
                + "<BetTypes><BetTypeSport SportID=\"1\"><BetType TypeID=\"1\" TypeName=\"Moneyline\"/></BetTypeSport></BetTypes></LanguageData></MainGameData>";
        // Runs the parser alone on the string, with no network and no activity.
        MainXml mainXml = new ParseXml().parseXml(new StringBuffer(xml));
        // The elements are matched by name; a record without its Status (or shortName) is dropped.
        assertEquals(2, mainXml.getLanguageData().getSports().getSports().size());
        assertEquals(2, mainXml.getLanguageData().getTeams().getTeamArrayList().size());
        assertEquals(2, mainXml.getAllActiveGames().getGames().get(0).getParticipiants().getParticipiants().size());
        assertEquals("at", mainXml.getLanguageData().getAllTerms().getAppTerms().get("at_txt"));

        // WatchDataService drops Golf for its Status of 0, leaving Hockey, and attaches league 10
        // but not the closed league 11.
        ArrayList<Sport> sports = new WatchDataService(context, mainXml).getSports();
        // The disabled sport is gone; only the open league is attached, carrying its game.
        assertEquals(1, sports.size());
        assertEquals("Hockey", sports.get(0).getSportName());
        assertEquals(1, sports.get(0).getLeagues().size());
        // Game 9 belongs to league 10; its first participant, team 100, takes its name from the
        // Teams list.
        Game game = sports.get(0).getLeagues().get(0).getAllActiveGames().get(0);
        assertEquals("Home", game.getParticipiants().getParticipiants().get(0).getTeamName());
        // The odd's bet_type_id 1 takes its name from the BetType of the same SportID.
        assertEquals("Moneyline", game.getOdds().getOdds().get(0).getBetName());
    }

    /**
     * Launches the watch, waits for the sports list, and returns every row's text in adapter
     * order.
     */
    private List<String> shownSports() {
        Activity watch = startWatch();
        RecyclerView sports = watch.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> sports.getVisibility() == View.VISIBLE, 20000));
        return AppHost.listTexts(sports);
    }

    private Activity startWatch() {
        return AppHost.launch(new Intent(context, MainActivity.class));
    }

    /** Clicks the laid-out row showing that text and follows the screen it opens. */
    static Activity clickRow(Activity activity, RecyclerView list, String text) {
        // Waits for layout because only laid-out children are searched, so the wanted row must be
        // on screen.
        AppHost.runUntil(() -> list.getChildCount() > 0, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join("\n", AppHost.visibleTexts(list.getChildAt(i))).contains(text)) {
                list.getChildAt(i).performClick();
                // Gives the click up to five seconds of looper time to start the next activity.
                return AppHost.follow(activity, 5000);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(list));
    }
}
