/*
 * Drives the More tab and the sponsor entry points (the More row, the home welcome card, the
 * result dialog's Real Money list, the March Madness card) in Robolectric against the stub backend
 * fetched in setUp. The public static helpers registeredMain, get, more and open are also called
 * from other test classes, with SettingsTest reaching the More screen through more and open. Each
 * test clicks real views, waits for a fragment by tag or for a started activity, and compares
 * links against backend.url(). tearDown puts back the sponsor failure and the racebook_menu value
 * that some tests change, so the next test starts with no forced failure and "1".
 */
package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.dialogs.SettingsDialogFragment;
import com.allazo.dialogs.WebFragmentDialog;
import com.allazo.dialogs.WebViewIntegrationSponsorDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.mivovel.settings.SbSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** The More tab and the sponsors (the More row, the home's welcome card, the real-money dialog). */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Handle to the stub server; its url() is the prefix of every expected page link in these
     * tests.
     */
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the failure that failedSponsorCallOpensNothing sets on services/sponsor.php.
        backend.setFailure("services/sponsor.php", null);
        // The racebook test leaves "1" at its end, but an assertion failing after it sets "0"
        // would not, so the value is reset here.
        backend.setSetting("racebook_menu", "1");
    }

    /** Registers and logs in an account on the backend, then starts the app as that user. */
    public static MainActivity registeredMain(Context context, String email) throws IOException {
        // The register reply must start with "OK" before login is tried.
        assertTrue(AppHost.register(email).startsWith("OK"));
        // The email is URL-encoded because it goes into a form body, so characters such as "@"
        // reach the server encoded.
        String login = AppHost.post("services/user_login.php", "action=1&email=" + URLEncoder.encode(email, "UTF-8") + "&pass=" + AppHost.PASSWORD);
        // The login reply is read as lines and the user id is its second line, trimmed; a reply
        // with fewer than two lines throws ArrayIndexOutOfBoundsException here.
        String id = login.split("\n")[1].trim();
        // The id is stored as the current user before start, so the app opens as that user and
        // lands on MainActivity rather than a guest screen.
        SbSettings.setUserR(context, id);
        Activity main = AppHost.start();
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /**
     * Fetches a URL and returns the whole body decoded as UTF-8; try-with-resources closes the
     * stream even when reading throws.
     */
    public static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Clicks the More tab, waits up to 3000 for MoreFragment to be current, then returns whatever
     * fragment is current at that point; callers call getView on it straight away.
     */
    public static Fragment more(MainActivity main) {
        main.findViewById(R.id.tab_more).performClick();
        AppHost.runUntil(() -> AppHost.current(main) instanceof MoreFragment, 3000);
        return AppHost.current(main);
    }

    /** Clicks a row of the More screen and waits for the dialog of that tag. */
    public static Fragment open(MainActivity main, View root, int row, String tag) {
        // The wait for the tagged fragment is needed because the dialog is shown after the click
        // rather than during it.
        root.findViewById(row).performClick();
        return AppHost.fragmentByTag(main, tag, 3000);
    }

    @Test
    public void moreTabShowsWalletAndRowsThatOpenTheirScreens() {
        // A guest session, whose wallet reads $1000 with $0 in play.
        MainActivity main = AppHost.guestMain();
        View root = more(main).getView();
        List<String> texts = AppHost.visibleTexts(root);
        // The texts list is the failure message, so a failed containsAll prints everything that
        // was visible.
        assertTrue(texts.toString(), texts.containsAll(List.of("More", "Wallet", "$1000", "In Play", "$0", "Wagers", "Settings", "Statistics")));

        assertTrue(open(main, root, R.id.settings, "settings_dialog") instanceof SettingsDialogFragment);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("settings_dialog")).dismiss();
        Fragment tutorial = open(main, root, R.id.tutorial, "tutorial_web");
        assertTrue(tutorial instanceof WebFragmentDialog);
        // The tutorial dialog gets its page through the "main_link" argument, built from the
        // backend's base URL.
        assertEquals(backend.url() + "web/tutorial.html", tutorial.getArguments().getString("main_link"));
        ((DialogFragment) tutorial).dismiss();
        assertTrue(open(main, root, R.id.statistics, "statistic_dialog") instanceof StatsHolderFragment);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("statistic_dialog")).dismiss();
        // The wagers dialog is left open; the test ends here.
        assertTrue(open(main, root, R.id.wagers, "wagers_dialog") instanceof WagersHolderFragment);
    }

    @Test
    public void racebookRowShowsOnlyWhenTheServerTurnsItOnAndOpensThePage() {
        // The first main starts with the setting at "0" and must hide the row; a second main
        // started after switching back to "1" must show it.
        backend.setSetting("racebook_menu", "0");
        assertEquals(View.GONE, more(AppHost.guestMain()).getView().findViewById(R.id.horse_sponsor).getVisibility());
        backend.setSetting("racebook_menu", "1");
        MainActivity main = AppHost.guestMain();
        View row = more(main).getView().findViewById(R.id.horse_sponsor);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // The racebook row starts an activity whose data URI is the racebook page on the stub
        // server.
        assertEquals(backend.url() + "web/racebook.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void guestSponsorRowWithApiIntegrationAsksForAnAccount() {
        MainActivity main = AppHost.guestMain();
        View root = more(main).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.main_sponsor).getVisibility());
        assertTrue(AppHost.visibleTexts(root).contains("Demo Sponsor"));
        root.findViewById(R.id.main_sponsor).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still reads the same one.
        AppHost.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 3000);
        // A guest who taps the sponsor row is sent to GuestActivity instead of a sponsor page.
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredSponsorRowOpensTheLinkTheSponsorCallGives() throws IOException {
        MainActivity main = registeredMain(context, "more.sponsor@example.com");
        View root = more(main).getView();
        assertTrue(AppHost.visibleTexts(root).contains("Ann Lee"));
        root.findViewById(R.id.main_sponsor).performClick();
        // The sponsor page opens only after the sponsor call answers, hence the longer 5000 wait.
        Fragment web = AppHost.fragmentByTag(main, "real_money_web", 5000);
        assertTrue(web instanceof WebViewSponsorDialog);
        String link = web.getArguments().getString("main_link");
        String user = SbSettings.getUserR(context);
        // The link carries the stored user id; for an id of 42 it reads
        // web/sponsor.html?user_id=42.
        assertEquals(backend.url() + "web/sponsor.html?user_id=" + user, link);
        // The page is fetched from the stub server to check that it names the same user.
        assertTrue(get(link).contains("User " + user));
    }

    @Test
    public void failedSponsorCallOpensNothing() throws IOException {
        MainActivity main = registeredMain(context, "more.sponsorfail@example.com");
        // The failure is set after registration and login, so only the sponsor call fails; status
        // 0 is passed as the failure value.
        backend.setFailure("services/sponsor.php", 0);
        View root = more(main).getView();
        root.findViewById(R.id.main_sponsor).performClick();
        // The condition is never true, so this only waits the full 1500 for the failed call to
        // finish.
        AppHost.runUntil(() -> false, 1500);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("real_money_web"));
        // The failure must leave the main screen open as well as show no dialog.
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeWelcomeSponsorCardOpensItsPage() throws IOException {
        MainActivity main = registeredMain(context, "more.welcome@example.com");
        RecyclerView home = main.findViewById(R.id.recycler_home);
        // runUntil returns false on timeout, so assertTrue fails if the home list never gets past
        // its first row.
        assertTrue(AppHost.runUntil(() -> home.getChildCount() > 1, 5000));
        AppHost.row(home, "Welcome from Demo Sponsor").performClick();
        // The welcome card passes its page in the "web_link" extra rather than as the intent's
        // data.
        assertEquals(backend.url() + "web/sponsor_welcome.html", shadowOf(main).getNextStartedActivity().getStringExtra("web_link"));
    }

    @Test
    public void resultDialogOpensTheSponsorsWithTheSecondSponsorAndAPartnerWhosePageOpensInTheApp() throws IOException {
        String game = WagersTest.game("104-99");
        MainActivity main = registeredMain(context, "more.partner@example.com");
        // The wager must be accepted ("OK") before endGame, so the game ends with this user's
        // wager on it.
        assertEquals("OK", AppHost.place("1", "20", AppHost.pick(game, "1", "1001", "-150", "", "1")));
        backend.endGame(game);
        // A sponsor opened once (the More row) brings the second sponsor.
        more(main).getView().findViewById(R.id.main_sponsor).performClick();
        assertNotNull(AppHost.fragmentByTag(main, "real_money_web", 5000));

        // Started again, the result's dialog has the Real Money button, which opens the sponsors.
        main = (MainActivity) AppHost.start();
        ArrayList<View> button = new ArrayList<>();
        // Searches every shown dialog for views reading "Real Money"; button.get(0) throws if none
        // was found.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.getWindow().getDecorView().findViewsWithText(button, "Real Money", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        RecyclerView sponsors = ShadowDialog.getLatestDialog().findViewById(R.id.real_recycler);
        // Rows are read by position: row 0 is Demo Bets and row 3 is the partner Demo Poker.
        assertEquals("Demo Bets", AppHost.text(AppHost.rowAt(sponsors, 0), R.id.booker_name));
        View partner = AppHost.rowAt(sponsors, 3);
        assertEquals("Demo Poker", AppHost.text(partner, R.id.booker_name));
        partner.performClick();
        Fragment page = AppHost.fragmentByTag(main, "real_money_web", 3000);
        assertTrue(page instanceof WebViewIntegrationSponsorDialog);
        // The partner's page loads in the dialog's own WebView, checked through its last loaded
        // URL.
        assertEquals(backend.url() + "web/poker.html", shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void marchMadnessRowOpensTheBracketPageForAUser() throws IOException {
        MainActivity main = registeredMain(context, "more.march@example.com");
        View root = more(main).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.march_madness_card_view).getVisibility());
        root.findViewById(R.id.march_madness_image).performClick();
        android.content.Intent web = shadowOf(main).getNextStartedActivity();
        assertNotNull(web);
        // The bracket link carries the user id as tpmcode and the name as gname, with the space in
        // "Ann Lee" encoded as "+".
        assertEquals(backend.url() + "web/march_madness.html?tpmcode=" + SbSettings.getUserR(context) + "&gname=Ann+Lee",
                web.getStringExtra("web_link"));
    }
}
