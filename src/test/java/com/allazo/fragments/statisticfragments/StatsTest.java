/*
 * Checks the statistics dialog end to end: guest wagers are placed, the stub backend settles their
 * games, and the dialog is opened through the More tab. Each test then reads what the three tabs
 * show: the winnings list, the weekly summary and the charts. openStats must run before select,
 * because select looks up the tab strip inside the view that openStats returns. Results load
 * asynchronously, so every check first waits with AppHost.runUntil for the list or layout to reach
 * an expected count.
 */
package com.allazo.fragments.statisticfragments;

import static com.allazo.fragments.WagersTest.game;
import static com.allazo.AppHost.pick;
import static com.allazo.AppHost.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.fragments.WagersTest;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Statistics (More, Statistics): winnings, the weekly summary and the charts, from the
 * wagers a guest placed through the app's UserBet and the server settled.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /**
     * The stub server that settles games on endGame, shared by the tests of this class.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @Test
    public void winningsWeeklyAndChartsFollowFromTheWagers() {
        String g1 = game("104-99"), g2 = game("98-101");
        Activity main = AppHost.guestMain();
        // A straight of 20 at -150 earns 20 × 100 / 150 = 13.33, so 33.33 comes back, the "Won
        // $33.33" row.
        assertEquals("OK", place("1", "20", pick(g1, "1", "1001", "-150", "", "1")));
        // A two-leg parlay of 10: -110 is about 1.909 decimal and -150 about 1.667, whose product
        // of about 3.18 is shown as +218.
        assertEquals("OK", place("2", "10", pick(g1, "3", "1001", "-110", "-3.5", "1"), pick(g2, "1", "1001", "-150", "", "1")));
        // Game 5005 is never ended here, so this straight of 15 stays pending.
        assertEquals("OK", place("1", "15", pick("5005", "1", "2001", "+140", "", "1")));
        backend.endGame(g1);
        backend.endGame(g2);
        // Stats opens only after both settlements, so the lists already hold their results.
        View stats = openStats(main);

        // Winnings: the won straight is the best win; the last bets are the settled ones, newest first.
        RecyclerView winnings = stats.findViewById(R.id.recycler_history);
        // Waits because the adapter fills after the dialog opens; the count is 5 adapter items,
        // not 5 texts.
        assertTrue(AppHost.runUntil(() -> winnings.getAdapter().getItemCount() == 5, 5000));
        List<String> rows = AppHost.listTexts(winnings);
        assertEquals("Best wins", rows.get(0));
        assertEquals("Won $33.33", rows.get(1));
        // Looked up by text because the best-wins block above it grows with the number of won
        // wagers.
        int last = rows.indexOf("Last bets");
        assertEquals(Arrays.asList("Parlay", "Paid -$10", "2 selections (+218)", "$10", "Won $33.33"), rows.subList(last + 1, last + 6));

        // Weekly: this week holds the three wagers (one still pending): 45 staked, 33.33 won,
        // 10 lost; the wallet ends at 1000 - 45 + 33.33.
        select(stats, 1);
        RecyclerView weekly = stats.findViewById(R.id.weekly_recycler);
        List<String> week = AppHost.listTexts(weekly);
        assertEquals(2, weekly.getAdapter().getItemCount());
        // The week is the calendar week from Monday.
        java.time.LocalDate monday = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.DayOfWeek.MONDAY);
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.getDefault());
        assertEquals(monday.format(f) + " - " + monday.plusDays(7).format(f), week.get(0));
        // Three wagers with one won and one lost give 33.33% each; the staked total is 20 + 10 +
        // 15 = 45.
        assertTrue(week.toString(), week.containsAll(Arrays.asList("Week started", "$1000", "Week ended", "$988.33", "Total bets", "3",
                "($45.00)", "33.33% ($33.33)", "33.33% ($10.00)", "0.00% ($0.00)")));

        // Charts: the country's sports are those bet on, shares of all selections summing to 100.
        select(stats, 2);
        ViewGroup charts = stats.findViewById(R.id.main_layout);
        // 13 children are expected; the first is the country chart and the last, at index 12, is
        // the monthly bet-type chart.
        assertTrue(AppHost.runUntil(() -> charts.getChildCount() == 13, 5000));
        List<String> country = AppHost.visibleTexts(charts.getChildAt(0));
        assertEquals("Popular Sports In Your Country", country.get(0));
        assertTrue(country.toString(), country.containsAll(Arrays.asList("Basketball", "Soccer")));
        double sum = 0;
        // Only texts ending in "%" are summed, so sport names and the title are skipped; the 0.05
        // delta absorbs rounding of each share.
        for (String t : country) if (t.endsWith("%")) sum += Double.parseDouble(t.replace("%", ""));
        assertEquals(100, sum, 0.05);
        assertEquals("Popular Bet Types Per Month", AppHost.visibleTexts(charts.getChildAt(12)).get(0));
    }

    @Test
    public void userWithoutWagersSeesNoRecordsRows() {
        View stats = openStats(AppHost.guestMain());
        RecyclerView winnings = stats.findViewById(R.id.recycler_history);
        // Any item at all means the list has loaded; the exact rows are checked below.
        assertTrue(AppHost.runUntil(() -> winnings.getAdapter().getItemCount() > 0, 5000));
        // The feed's text for no records.
        String none = ((SortedData) MyApplication.getInstance().get("mainObject")).getAppTerms().get("no_records_txt");
        // Both section headers stay, each followed by the no-records text instead of wager rows.
        assertEquals(Arrays.asList("Best wins", none, "Last bets", none), AppHost.listTexts(winnings));

        select(stats, 1);
        assertEquals(Arrays.asList(none), AppHost.listTexts(stats.findViewById(R.id.weekly_recycler)));
    }

    @Test
    public void onlyWonWagersAreBestWinsAndPendingOnesAreNoLastBets() {
        String g = game("98-101");
        Activity main = AppHost.guestMain();
        // A straight of 12 on a game that is then settled; the result is the "Lost $12" row.
        assertEquals("OK", place("1", "12", pick(g, "1", "1001", "-150", "", "1")));
        assertEquals("OK", place("1", "15", pick("5005", "1", "2001", "+140", "", "1")));
        backend.endGame(g);
        View stats = openStats(main);
        RecyclerView winnings = stats.findViewById(R.id.recycler_history);
        assertTrue(AppHost.runUntil(() -> winnings.getAdapter().getItemCount() > 0, 5000));
        List<String> rows = AppHost.listTexts(winnings);
        // With no won wager, the list starts at the last-bets header.
        assertEquals("Last bets", rows.get(0));
        assertFalse(rows.contains("Best wins"));
        // Two items: the header and the lost wager; the pending straight on 5005 adds no row.
        assertEquals(2, winnings.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.contains("Lost $12"));
    }

    /** Opens More, then Statistics; returns the statistics dialog's view. */
    static View openStats(Activity main) {
        main.findViewById(R.id.tab_more).performClick();
        // The Statistics entry appears only after the More tab is shown, so it is awaited before
        // the tap.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.statistics) != null, 3000));
        main.findViewById(R.id.statistics).performClick();
        // The dialog is found by its fragment tag; its view is ready only once the winnings list
        // exists.
        View stats = WagersTest.shown(main, "statistic_dialog").getView();
        assertTrue(AppHost.runUntil(() -> stats.findViewById(R.id.recycler_history) != null, 3000));
        return stats;
    }

    /** Taps the statistics tab at index (1 weekly, 2 charts) and waits for its page. */
    static void select(View stats, int index) {
        ((TabLayout) stats.findViewById(R.id.sliding_tabs)).getTabAt(index).select();
        // Any index other than 1 waits for the charts layout.
        int page = index == 1 ? R.id.weekly_recycler : R.id.main_layout;
        assertTrue(AppHost.runUntil(() -> stats.findViewById(page) != null && stats.findViewById(page).isShown(), 3000));
    }
}
