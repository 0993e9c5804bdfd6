/*
 * Robolectric tests of the winning streak screens, run against the stub backend from AppHost. Each
 * test seeds games with backend.addGame, starts the app as a guest and opens the streak holder
 * dialog from the home list or the More tab. Picks are made either through the UI, by tapping a
 * line and submitting the dialog, or by posting straight to the backend with pick().
 * backend.endGame then settles a game, and restart() starts the app again so it downloads the
 * settled state. The helpers walk nested child fragment managers (holder, then StreakFragment,
 * then the tab's fragment) and poll with AppHost.runUntil, because the screens load
 * asynchronously.
 */
package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.settings.SbSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** The winning streak contest: a pick and the streak's progress, its history, its FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class StreakTest {

    /**
     * Set in setUp before each test; every addGame, endGame and url() call goes through it.
     */
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // Used to read the guest's user id from SbSettings and to reach the shadowed
        // ConnectivityManager.
        context = RuntimeEnvironment.getApplication();
    }

    // ---- jobs -------------------------------------------------------------------------------

    @Test
    public void pickFromHomeRowIsPendingThenWonTurnsTheDial() {
        // Ashford Wanderers -1.5 wins 2-0, so the pick wins.
        backend.addGame("game|5801|202|2006|2012|+6d|110|ps=-1.5,-110,-110 tot=2.5,-110,-110|2-0|");
        MainActivity main = AppHost.guestMain();
        StreakHolderFragment holder = openFromHome(main);
        List<String> shown = AppHost.visibleTexts(holder.getView());
        // Before any pick, the holder offers the start button and the My Picks and Faq tabs but no
        // History tab.
        assertTrue(shown.contains("Start streak"));
        assertTrue(shown.contains("My Picks") && shown.contains("Faq") && !shown.contains("History"));

        // Opens the place-bet screen; gameRow then waits for its StreakPlaceBetFragment and binds
        // the Soccer tab's rows.
        holder.getView().findViewById(R.id.place_bet_nice_btn).performClick();
        View row = gameRow(holder, "Soccer", "Ashford Wanderers");
        // Tapping the home side's point spread opens the confirm dialog, which getLatestDialog
        // returns as the newest dialog shown.
        row.findViewById(R.id.ps_home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("Ashford Wanderers"));
        dialog.findViewById(R.id.submit).performClick();
        // The submit is sent asynchronously and the dialog closes only once it finishes, hence the
        // ten second wait.
        assertTrue(AppHost.runUntil(() -> !dialog.isShowing(), 10000));

        // Back on the picks tab: the pick is pending and no second one can be started.
        StreakBetFragment picks = child(child(holder, StreakFragment.class), StreakBetFragment.class);
        // The picks tab reloads after the submission, so the pending section is polled for rather
        // than read at once.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(picks.getView()).contains("Pending picks"), 5000));
        List<String> pending = AppHost.listTexts(picks.getView().findViewById(R.id.recycler_pending_picks));
        assertTrue(pending.toString(), pending.contains("Ashford Wanderers") && pending.contains("-1.5") && pending.contains("Point spread"));
        assertFalse(pending.contains("Won"));
        // While a pick is pending, the place-bet button is hidden, which keeps the user to one
        // open pick.
        assertEquals(View.GONE, picks.getView().findViewById(R.id.place_bet_btn).getVisibility());

        // The game ends; the next start shows the pick won and the dial turned to one win.
        backend.endGame("5801");
        // The second start goes through the More tab, so both ways into the streak screen are
        // covered.
        StreakBetFragment after = child(child(openFromMore(restart()), StreakFragment.class), StreakBetFragment.class);
        List<String> done = AppHost.listTexts(after.getView().findViewById(R.id.recycler_pending_picks));
        assertTrue(done.toString(), done.contains("Completed picks") && done.contains("Won") && done.contains("2"));
        // Only the type of the arrow's animation is checked, not its angle; it is set once the win
        // count has loaded.
        assertTrue(AppHost.runUntil(() -> after.getView().findViewById(R.id.rotation_arrow).getAnimation() instanceof RotateAnimation, 3000));
    }

    @Test
    public void historyListsTheSettledPicksOfEachStreak() throws Exception {
        // Game 5811 ends 3-1. The pick below takes team 2003 at +0.5, so it wins.
        backend.addGame("game|5811|202|2003|2004|+6d|110|ps=+0.5,-110,-110 tot=2.5,-110,-110|3-1|");
        MainActivity main = AppHost.guestMain();
        // Read after guestMain, since the guest's user id exists only once the app has started.
        String user = SbSettings.getUserD(context);
        // pick() returns the backend's trimmed status line, and "OK" means it took the pick.
        assertEquals("OK", pick(user, "5811", "3", "2003", "+0.5", "1"));
        backend.endGame("5811");

        // The settled pick reaches the app only through the data it downloads at this new start.
        StreakHolderFragment holder = openFromMore(restart());
        selectTab(child(holder, StreakFragment.class).getView(), "History");
        StreakHistoryFragment history = child(child(holder, StreakFragment.class), StreakHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.history_recycler);
        // Waits for the history adapter to hold two items before its texts are read.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        List<String> rows = AppHost.listTexts(list);
        // After one won pick the header reads 1/21; the lost-pick test below expects 0/21 instead.
        assertTrue(rows.toString(), rows.containsAll(List.of("Streak: 1", "1/21", "Greenfield Rovers", "Stonebridge Athletic", "Won", "3", "1")));
    }

    @Test
    public void faqTabLoadsTheFeedsPageAndOfflineShowsTextOnly() {
        StreakHolderFragment holder = openFromMore(AppHost.guestMain());
        selectTab(child(holder, StreakFragment.class).getView(), "Faq");
        StreakFaqFragment faq = child(child(holder, StreakFragment.class), StreakFaqFragment.class);
        WebView web = faq.getView().findViewById(R.id.wvWeb);
        // The FAQ page's URL is the stub backend's base URL followed by web/faq.html.
        assertEquals(backend.url() + "web/faq.html", shadowOf(web).getLastLoadedUrl());

        // Offline, the page's load error gives way to the text-only page.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is cut before the error is delivered, because the fallback depends on the
        // device being offline at that moment.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        // The error is fired through the WebViewClient the fragment installed; -2 is the
        // platform's host-lookup error code.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", backend.url() + "web/faq.html");
        // The fallback replaces the page with inline HTML passed to loadData, not with another
        // URL.
        assertEquals("<html>No internet connection...</html>", shadowOf(web).getLastLoadData().data);
    }

    // ---- rules ------------------------------------------------------------------------------

    /** The place-bet screen offers upcoming spreads and totals of streak leagues for eight days. */
    @Test
    public void offeredGamesAreUpcomingStreakLeagueGamesWithinEightDays() {
        // No game is added here. The teams named below come from games the stub backend already
        // holds.
        StreakHolderFragment holder = openFromMore(AppHost.guestMain());
        holder.getView().findViewById(R.id.place_bet_nice_btn).performClick();
        List<String> soccer = homeTeams(holder, "Soccer");
        assertTrue(soccer.toString(), soccer.contains("Harbor City FC") && soccer.contains("Castello CF"));
        // +9 days, and a game already live.
        assertFalse(soccer.contains("Redcliff Town") || soccer.contains("Milltown United"));
        List<String> basketball = homeTeams(holder, "Basketball");
        assertTrue(basketball.contains("Riverton Hawks"));
        // Euro Basketball Cup is not a streak league.
        assertFalse(basketball.contains("Valmont Bears"));
        View row = gameRow(holder, "Basketball", "Riverton Hawks");
        // A total is shown on both sides of the row, O: for over and U: for under, followed by its
        // line.
        assertEquals("O: 215.5", ((TextView) row.findViewById(R.id.total_home)).getText().toString());
        assertEquals("U: 215.5", ((TextView) row.findViewById(R.id.total_away)).getText().toString());
        // Sports with no offered streak game get no tab at all.
        assertFalse(AppHost.visibleTexts(holder.getView()).contains("Tennis"));
    }

    /** The backend refuses a second pending pick; offline the app refuses before sending. */
    @Test
    public void refusedPickShowsItsMessageAndKeepsTheDialog() throws Exception {
        // Game 5821 has team 2004 at home, the row tapped below. Game 5822 takes the pick made
        // behind the app's back.
        backend.addGame("game|5821|202|2004|2001|+6d|110|ps=-0.5,-110,-110 tot=2.5,-110,-110|0-0|");
        backend.addGame("game|5822|202|2001|2004|+6d|110|ps=-0.5,-110,-110 tot=3.5,-110,-110|1-0|");
        StreakHolderFragment holder = openFromMore(AppHost.guestMain());
        holder.getView().findViewById(R.id.place_bet_nice_btn).performClick();
        View row = gameRow(holder, "Soccer", "Stonebridge Athletic");
        // Meanwhile a pick was made elsewhere for the same user.
        assertEquals("OK", pick(SbSettings.getUserD(context), "5822", "7", "2001", "3.5", "1"));

        // total_home is the over side of the total, as the dialog's "Over" text confirms.
        row.findViewById(R.id.total_home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("Over"));
        dialog.findViewById(R.id.submit).performClick();
        View note = dialog.findViewById(R.id.rlNotification);
        // A refusal shows a generic message in the dialog's notification area and leaves the
        // dialog open for another try.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(note).contains("Something is wrong, please try again later."), 5000));
        assertTrue(dialog.isShowing());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Waits for the earlier notification to hide so the offline message below is a fresh one;
        // the result is not asserted.
        AppHost.runUntil(() -> note.getVisibility() == View.GONE, 5000);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        dialog.findViewById(R.id.submit).performClick();
        // No wait is needed here, because the offline check happens on the tap itself, before
        // anything is sent.
        assertTrue(AppHost.visibleTexts(note).contains("No internet connection."));
        assertTrue(dialog.isShowing());
    }

    /** A lost pick ends the streak: the picks tab starts afresh, the history keeps it as failed. */
    @Test
    public void lostTotalPickEndsTheStreak() throws Exception {
        // Game 5831 ends 1-0, one goal against a total of 2.5, so the over pick below loses.
        backend.addGame("game|5831|202|2002|2005|+6d|110|ps=-0.5,-110,-110 tot=2.5,-110,-110|1-0|");
        AppHost.guestMain();
        assertEquals("OK", pick(SbSettings.getUserD(context), "5831", "7", "2002", "2.5", "1"));
        backend.endGame("5831");

        StreakHolderFragment holder = openFromMore(restart());
        StreakBetFragment picks = child(child(holder, StreakFragment.class), StreakBetFragment.class);
        // After the loss, the picks tab shows its start panel again instead of a running streak.
        assertEquals(View.VISIBLE, picks.getView().findViewById(R.id.main_relative).getVisibility());
        selectTab(child(holder, StreakFragment.class).getView(), "History");
        RecyclerView list = child(child(holder, StreakFragment.class), StreakHistoryFragment.class).getView().findViewById(R.id.history_recycler);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        List<String> rows = AppHost.listTexts(list);
        // The failed streak stays in the history with its over 2.5 pick marked Fail and 0/21 in
        // its header.
        assertTrue(rows.toString(), rows.containsAll(List.of("Streak: 1", "0/21", "Over", "2.5", "Fail")));
    }

    /** Five wins in a row reach the first prize: the dial's popup shows it. */
    @Test
    public void fifthWinInARowShowsThePrize() throws Exception {
        // The app starts first so SbSettings holds a user id. The games added after it are seen by
        // the restart below.
        AppHost.guestMain();
        String user = SbSettings.getUserD(context);
        for (int i = 0; i < 5; i++) {
            String id = String.valueOf(5841 + i);
            // Each game ends 2-1 for home team 2001, so a -0.5 pick on it wins every time.
            backend.addGame("game|" + id + "|202|2001|2002|+6d|110|ps=-0.5,-110,-110 tot=2.5,-110,-110|2-1|");
            assertEquals("OK", pick(user, id, "3", "2001", "-0.5", "1"));
            backend.endGame(id);
        }
        StreakBetFragment picks = child(child(openFromMore(restart()), StreakFragment.class), StreakBetFragment.class);
        View popup = picks.getView().findViewById(R.id.streak_won_num);
        assertTrue(AppHost.runUntil(() -> popup.getVisibility() == View.VISIBLE, 5000));
        // The popup shows the five wins and the prize amount of 2,000.
        assertTrue(AppHost.visibleTexts(popup).containsAll(List.of("5", "2,000")));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Starts the app again as the same guest (it downloads the user's data anew). */
    private static MainActivity restart() {
        // A new guestMain reuses the guest user stored by the first start, so the same user's
        // picks come back.
        return AppHost.guestMain();
    }

    /** Taps the winning streak row of the home list. */
    private static StreakHolderFragment openFromHome(MainActivity main) {
        RecyclerView home = main.findViewById(R.id.recycler_home);
        int position = -1;
        // The home adapter marks the streak row with view type 4. If several rows match, the last
        // one is kept.
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) if (home.getAdapter().getItemViewType(i) == 4) position = i;
        assertTrue("no winning streak row", position >= 0);
        // The click goes to the row's image child, not to the row view itself.
        AppHost.rowAt(home, position).findViewById(R.id.image).performClick();
        return shown(main);
    }

    /** Taps the streak row of the More tab. */
    private static StreakHolderFragment openFromMore(MainActivity main) {
        AppHost.click(main, R.id.tab_more);
        // The More tab's content is built asynchronously, so the streak row is polled for before
        // it is clicked.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.streak) != null, 3000));
        main.findViewById(R.id.streak).performClick();
        return shown(main);
    }

    private static StreakHolderFragment shown(MainActivity main) {
        FragmentManager fm = main.getSupportFragmentManager();
        // The holder counts as shown only once it is found under its tag and its StreakFragment
        // child is attached.
        assertTrue(AppHost.runUntil(() -> fm.findFragmentByTag("streak_dialog") != null
                && child((Fragment) fm.findFragmentByTag("streak_dialog"), StreakFragment.class) != null, 5000));
        StreakHolderFragment holder = (StreakHolderFragment) fm.findFragmentByTag("streak_dialog");
        // A best-effort wait for the picks tab; callers that need it fail on their own later
        // checks, so the result is not asserted.
        AppHost.runUntil(() -> child(child(holder, StreakFragment.class), StreakBetFragment.class) != null, 3000);
        return holder;
    }

    /** The first fragment of that type among the parent's children, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // getChildFragmentManager throws on a fragment that is not attached, so such a parent
        // yields null instead.
        if (parent == null || !parent.isAdded()) return null;
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /** Selects the tab whose custom view reads text. */
    private static void selectTab(View screen, String text) {
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            if (label.getText().toString().equals(text)) {
                tabs.getTabAt(i).select();
                // The condition is never true, so this just runs the main looper for 300 ms to let
                // the selected page attach.
                AppHost.runUntil(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /** The place-bet screen's list of one sport tab, its rows bound as the list binds them. */
    private static List<RecyclerView.ViewHolder> boundRows(StreakHolderFragment holder, String sport) {
        // The place-bet fragment is a child of the holder itself, not of StreakFragment.
        assertTrue(AppHost.runUntil(() -> child(holder, StreakPlaceBetFragment.class) != null, 3000));
        StreakPlaceBetFragment placeBet = child(holder, StreakPlaceBetFragment.class);
        selectTab(placeBet.getView(), sport);
        androidx.viewpager.widget.ViewPager pager = placeBet.getView().findViewById(R.id.view_pager);
        int current = pager.getCurrentItem();
        // FragmentPagerAdapter tags its pages as android:switcher, then the pager's id, then the
        // page position; this finds the sport page just selected.
        Fragment page = placeBet.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + current);
        RecyclerView list = page.getView().findViewById(R.id.streak_place_bet_recycler);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        // A fresh holder is created and bound for every item, so rows scrolled off screen are
        // returned too, not only the attached children.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }

    private static List<String> homeTeams(StreakHolderFragment holder, String sport) {
        List<String> teams = new ArrayList<>();
        for (RecyclerView.ViewHolder row : boundRows(holder, sport))
            teams.add(((TextView) row.itemView.findViewById(R.id.home_team_name)).getText().toString());
        return teams;
    }

    /** The row of the game whose home team is named so. */
    private static View gameRow(StreakHolderFragment holder, String sport, String homeTeam) {
        for (RecyclerView.ViewHolder row : boundRows(holder, sport))
            if (((TextView) row.itemView.findViewById(R.id.home_team_name)).getText().toString().equals(homeTeam)) return row.itemView;
        // Fails the test with the missing team's name, so a wrong sport or team shows in the
        // failure.
        throw new AssertionError("no row of " + homeTeam);
    }

    /** A pick posted as the app posts it (e.g. from another device of the same user); the answer's status line. */
    private String pick(String user, String event, String betType, String team, String line, String value) throws IOException {
        // The body mirrors the app's streak request: a one-unit parlay holding a single bet at
        // odds of -110. Type 3 goes with spread lines and type 7 with totals in these tests.
        String xml = "<meritum><parlayInfo><amount>1</amount><user_id>" + user + "</user_id></parlayInfo><parlayBet><bet EventID='" + event
                + "' EventType='1' bet_type_id='" + betType + "' team_id='" + team + "' bet_odd='-110' bet_line='" + line
                + "' bet_value='" + value + "'/></parlayBet></meritum>";
        // Posting straight to the backend bypasses the app, which is how a pick placed elsewhere
        // is simulated.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "services/place_bet_streak.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The XML is URL-encoded into a form field next to lang=en and sent as UTF-8 bytes.
            out.write(("lang=en&xml=" + URLEncoder.encode(xml, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 answer is returned as its status code, so an equality check against "OK" fails
        // and shows that code.
        if (c.getResponseCode() != 200) return c.getResponseCode() + "";
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and trimmed, leaving only the status line for comparison.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
