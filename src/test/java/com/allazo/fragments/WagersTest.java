package com.allazo.fragments;

import static com.allazo.AppHost.pick;
import static com.allazo.AppHost.place;
import static com.allazo.AppHost.rowAt;
import static com.allazo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.services.SortedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;

/**
 * My wagers. Bets are placed through the app's UserBet as a guest; the pending list is what
 * the server gives back at the next start, the history what it has settled.
 */
@RunWith(RobolectricTestRunner.class)
public class WagersTest {

    private static final AtomicInteger IDS = new AtomicInteger(7100);
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @Test
    public void pendingWagersListThemWithRiskAndToWinAndParlayDetails() {
        AppHost.guestMain();
        assertEquals("OK", place("1", "30", pick("5001", "1", "1001", "-150", "", "1")));
        assertEquals("OK", place("2", "10", pick("5003", "3", "1005", "-110", "-6.5", "1"), pick("5005", "1", "2002", "+190", "", "2")));
        Activity main = AppHost.guestMain();

        View wagers = openWagers(main).getView();
        // Risk 30 + 10; to win 30 at -150 and 10 at 1.91 x 2.90 (the app rounds each leg's product).
        assertEquals("$40", text(wagers, R.id.risk_txt_2).trim());
        assertEquals("$105.40", text(wagers, R.id.towin_txt_2).trim());
        RecyclerView list = wagers.findViewById(R.id.wagers_recycler);
        List<String> rows = AppHost.listTexts(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Parlay", "2 selections (+454)", "$10", "$55.40",
                "Riverton Hawks vs Lakeside Giants", "RIV", "-150", "Moneyline", "$30", "$50")));

        // The newest wager comes first: the parlay opens its legs.
        rowAt(list, 0).performClick();
        assertTrue(AppHost.runUntil(() -> wagers.findViewById(R.id.bets_recycler) != null, 3000));
        List<String> legs = AppHost.listTexts(wagers.findViewById(R.id.bets_recycler));
        assertTrue(legs.toString(), legs.containsAll(Arrays.asList("Westfield Rockets vs Southbay Waves", "-6.5",
                "Harbor City FC vs Milltown United", "MIL")));
    }

    @Test
    public void historyListsSettledWagersAndTheirDetails() {
        String g1 = game("104-99"), g2 = game("98-101"), g3 = game("104-99", "-5");
        Activity main = AppHost.guestMain();
        assertEquals("OK", place("1", "20", pick(g1, "1", "1001", "-150", "", "1")));
        assertEquals("OK", place("1", "25", pick(g3, "3", "1001", "-110", "-5", "1")));
        assertEquals("OK", place("2", "10", pick(g1, "3", "1001", "-110", "-3.5", "1"), pick(g2, "1", "1001", "-150", "", "1")));
        assertEquals("OK", place("1", "15", pick("5001", "1", "1001", "-150", "", "1")));
        backend.endGame(g1);
        backend.endGame(g2);
        backend.endGame(g3);

        RecyclerView list = history(main);
        // Newest first; won pays the return, lost shows the stake taken, a spread landing on the
        // line is a push; the wager whose game is still to come is not in the history.
        List<String> rows = AppHost.listTexts(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Parlay", rows.get(0));
        assertEquals("Paid -$10", rows.get(1));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Push (Draw) $25", "Paid $33.33")));
        assertFalse(rows.contains("$15"));

        // A straight wager shows the final score when tapped.
        View straight = rowAt(list, 2);
        TextView result = straight.findViewById(R.id.details_result);
        straight.performClick();
        assertTrue(AppHost.runUntil(() -> result.getText().toString().equals("Final: 104 : 99"), 5000));

        // A parlay opens its legs.
        rowAt(list, 0).performClick();
        View holder = list.getRootView();
        assertTrue(AppHost.runUntil(() -> holder.findViewById(R.id.bets_recycler) != null, 3000));
        List<String> legs = AppHost.listTexts(holder.findViewById(R.id.bets_recycler));
        assertTrue(legs.toString(), legs.containsAll(Arrays.asList("-3.5", "Point spread", "Moneyline")));
        assertEquals(3, ((RecyclerView) holder.findViewById(R.id.bets_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void historyPagesOnPastTwenty() {
        String g = game("104-99");
        Activity main = AppHost.guestMain();
        for (int i = 1; i <= 21; i++) assertEquals("OK", place("1", String.valueOf(i), pick(g, "1", "1001", "-150", "", "1")));
        backend.endGame(g);

        RecyclerView list = history(main);
        // The first page: the 20 newest, then the loading row.
        assertEquals(21, list.getAdapter().getItemCount());
        List<String> rows = AppHost.listTexts(list);
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).equals("Loading..."));
        assertTrue(rows.contains("$21"));
        assertFalse(rows.contains("$1"));

        // A row scrolled away before its score comes: its view, now showing another wager, keeps
        // that wager's text, and the score shows when the row is back.
        View tapped = rowAt(list, 0);
        TextView details = tapped.findViewById(R.id.details_result);
        tapped.performClick();
        for (int i = 0; i < 20 && list.getChildAdapterPosition(tapped) < 1; i++) list.scrollBy(0, tapped.getHeight());
        assertTrue(list.getChildAdapterPosition(tapped) > 0);
        assertFalse(AppHost.runUntil(() -> !details.getText().toString().equals("Tap for details"), 2000));
        assertEquals("Final: 104 : 99", text(rowAt(list, 0), R.id.details_result));

        // Scrolled to its end, the list asks for the next page, which holds the oldest one.
        list.scrollToPosition(20);
        assertTrue(AppHost.runUntil(() -> AppHost.listTexts(list).contains("$1"), 5000));
        assertEquals(21, list.getAdapter().getItemCount());
        assertFalse(AppHost.listTexts(list).contains("Loading..."));
    }

    @Test
    public void unseenResultsOpenTheHistoryOnceThenTheServerHoldsThemSeen() {
        String g = game("104-99");
        AppHost.guestMain();
        assertEquals("OK", place("1", "20", pick(g, "1", "1001", "-150", "", "1")));
        backend.endGame(g);

        // The next start brings the result: the tab opens on the history, the wager marked new.
        Activity main = AppHost.guestMain();
        View holder = openWagers(main).getView();
        ViewPager pager = holder.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = holder.findViewById(R.id.recycler_history);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.VISIBLE, rowAt(list, 0).findViewById(R.id.icon2).getVisibility());
        SortedData data = (SortedData) MyApplication.getInstance().get("mainObject");
        assertTrue(AppHost.runUntil(() -> data.getNumWonLostBets() == 0, 5000));

        // Told they were seen, the server reports them no more: the tab opens on the wagers.
        Activity again = AppHost.guestMain();
        assertEquals(0, ((ViewPager) openWagers(again).getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void userWithoutWagersSeesNoBetsPanels() {
        Activity main = AppHost.guestMain();
        View wagers = openWagers(main).getView();
        assertEquals(View.VISIBLE, wagers.findViewById(R.id.no_bets).getVisibility());
        assertEquals(0, ((RecyclerView) wagers.findViewById(R.id.wagers_recycler)).getAdapter().getItemCount());
        assertEquals("$0", text(wagers, R.id.risk_txt_2).trim());

        RecyclerView list = wagers.findViewById(R.id.recycler_history);
        View historyPage = (View) list.getParent();
        assertTrue(AppHost.runUntil(() -> historyPage.findViewById(R.id.no_bets).getVisibility() == View.VISIBLE, 5000));
        assertEquals("No wagers placed!", text(historyPage, R.id.no_bets_txt));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Opens the my-wagers tab; returns the wagers list fragment (the pager's first page). */
    static DialogFragment openWagers(Activity main) {
        main.findViewById(R.id.tab_wagers).performClick();
        DialogFragment holder = shown(main, "wagers_dialog");
        assertTrue(AppHost.runUntil(() -> holder.getView().findViewById(R.id.wagers_recycler) != null, 3000));
        return holder;
    }

    /** Opens the history tab of my wagers; returns its list once the first page is in. */
    static RecyclerView history(Activity main) {
        View holder = openWagers(main).getView();
        com.google.android.material.tabs.TabLayout tabs = holder.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        RecyclerView list = holder.findViewById(R.id.recycler_history);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 5000));
        return list;
    }

    /** The dialog fragment shown under tag, once its view exists. */
    public static DialogFragment shown(Activity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(AppHost.runUntil(() -> (found[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null, 3000));
        return found[0];
    }

    /**
     * Adds a basketball game of the calling test's own (Riverton Hawks at home to Lakeside Giants,
     * an hour away) that ends with the given final score once the test ends it; returns its id.
     * Called before the app starts, while the server answers no request.
     */
    public static String game(String finalScore) {
        return game(finalScore, "-3.5");
    }

    /** As game(finalScore), with the home team's point spread line given. */
    public static String game(String finalScore, String spread) {
        String id = String.valueOf(IDS.incrementAndGet());
        try {
            AppHost.backend().addGame("game|" + id + "|101|1001|1002|+1h|150|ml=-150,+130 ps=" + spread + ",-110,-110 tot=215.5,-110,-110|" + finalScore + "|");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }
}
