package com.allazo.fragments;

import static com.allazo.AppHost.backendValue;
import static com.allazo.AppHost.child;
import static com.allazo.AppHost.current;
import static com.allazo.AppHost.dialogTexts;
import static com.allazo.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The live tab as a new user finds it: the live betting list, one game's live odds, the live
 * scores page, the updates the live stream brings, and a live straight bet. Each test adds its own
 * two games in play, afresh: an ice hockey game with live betting (Frost Bay Wolves - Glacier City
 * Blades, 7601) and a tennis match without (A. Novak - L. Moreau, 7602). Both are 30 minutes into
 * 600 and score once every 30 minutes, so their scores (1-0) stay put while a test runs, and
 * moving them on by 60 minutes makes it 3-0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LiveTest {

    private static final String HOCKEY = "7601", TENNIS = "7602";
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        backend.addGame("game|" + HOCKEY + "|601|6001|6002|-30m|600|ml=-120,+100 ps=-1.5,+150,-180 tot=5.5,-120,+100|20-0|live");
        backend.addGame("game|" + TENNIS + "|401|4001|4002|-30m|600|ml=-140,+120|20-0|");
    }

    @After
    public void tearDown() {
        // Ended, so that tests which run later in this JVM do not find them in play.
        backend.endGame(HOCKEY);
        backend.endGame(TENNIS);
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void liveTabListsTheGamesInPlayWithTheirScores() {
        startAsGuest();
        List<String> rows = liveRows(betting());
        assertTrue(rows.toString(), has(rows, "Ice Hockey"));
        assertTrue(rows.toString(), has(rows, "Frost Bay Wolves", "1", ":", "0", "Glacier City Blades"));
        // The live line of the spread: -1.5 before the start, one goal up makes it -2.5.
        assertTrue(rows.toString(), has(rows, "-2.5", "+150", "+2.5", "-180"));
        // Upcoming games (Riverton Hawks play in two hours) and games without live betting are not listed.
        assertFalse(rows.contains("Riverton Hawks"));
        assertFalse(rows.contains("A. Novak"));
    }

    @Test
    public void liveGameShowsItsLiveOdds() {
        startAsGuest();
        LiveGameOddsFragment odds = openOdds("Frost Bay Wolves");
        List<String> header = AppHost.visibleTexts(odds.getView().findViewById(R.id.header_game));
        assertTrue(header.toString(), has(header, "Frost Bay Wolves", "1", "0", "Glacier City Blades"));
        assertTrue(header.contains("LIVE"));
        // With "vs" hidden for a live game, the two scores still stand apart.
        View homeScore = odds.getView().findViewById(R.id.home_result), awayScore = odds.getView().findViewById(R.id.away_result);
        assertTrue(homeScore.getRight() + " " + awayScore.getLeft(), homeScore.getRight() < awayScore.getLeft());
        List<String> rows = AppHost.listTexts(odds.getView().findViewById(R.id.game_recycler));
        assertTrue(rows.toString(), has(rows, "Point spread", "Frost Bay Wolves", "-2.5", "+150", "Glacier City Blades", "+2.5", "-180"));
        assertTrue(rows.toString(), has(rows, "Moneyline", "Frost Bay Wolves", "-120", "Glacier City Blades", "+100"));
        // 1 goal scored and 5.5 for the 570 minutes left of 600: 6.225, on the half point 6.5.
        assertTrue(rows.toString(), has(rows, "Total", "Over", "6.5", "-120", "Under", "6.5", "+100"));
    }

    @Test
    public void scoresPageListsTheLiveGamesUnderOneHeaderPerSport() {
        startAsGuest();
        List<String> rows = liveRows(scores());
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Tennis"));
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Ice Hockey"));
        int tennis = rows.indexOf("Tennis");
        assertTrue(rows.toString(), Collections.indexOfSubList(rows.subList(tennis, rows.size()), List.of("A. Novak", "1", "L. Moreau", "0")) > 0);
        // The other tennis match in play is under the same header.
        assertTrue(rows.indexOf("K. Tanaka") > tennis);
        // Games with live betting (Northport Comets play one) are on the other page.
        assertFalse(rows.contains("Northport Comets"));
    }

    @Test
    public void nextUpdateShowsTheScoresAndLinesTheBackendMovedOn() {
        startAsGuest();
        LiveGameOddsFragment odds = openOdds("Frost Bay Wolves");
        backend.moveOn(HOCKEY, 60);
        backend.moveOn(TENNIS, 60);
        backend.setOdd(HOCKEY, "1", "1", "-200");
        RecyclerView oddsList = odds.getView().findViewById(R.id.game_recycler);
        View header = odds.getView().findViewById(R.id.header_game);
        // Three goals up now: the spread moves from -2.5 to -4.5.
        assertTrue(AppHost.runUntil(() -> has(AppHost.visibleTexts(header), "Frost Bay Wolves", "3", "0")
                && has(AppHost.listTexts(oddsList), "Moneyline", "Frost Bay Wolves", "-200"), 15000));
        assertTrue(has(AppHost.listTexts(oddsList), "Point spread", "Frost Bay Wolves", "-4.5", "+150"));

        main.onBackPressed();
        AppHost.runUntil(() -> !odds.isAdded(), 2000);
        assertTrue(has(liveRows(betting()), "Frost Bay Wolves", "3", ":", "0", "Glacier City Blades"));
        assertTrue(has(liveRows(betting()), "-4.5", "+150"));
        assertTrue(has(liveRows(scores()), "A. Novak", "3", "L. Moreau", "0"));
    }

    @Test
    public void liveStraightBetOnTheLiveSpreadIsAcceptedAndShowsThatLineAfterARestart() throws Exception {
        logInNewUser();
        LiveGameOddsFragment odds = openOdds("Frost Bay Wolves");
        DialogFragment straight = pick(odds, "Point spread", R.id.odd_home);
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("10");
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).toString(), dialogTexts(confirm).containsAll(List.of("Frost Bay Wolves", "-2.5", "$10")));
        List<List<String>> banners = AppHost.addedTexts(main.getRlNotification());
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));
        assertTrue(banners.toString(), AppHost.runUntil(() -> banners.contains(List.of("Bet is placed! Check your wagers for details.")), 5000));
        assertEquals("4990.00", backendValue("wallet_amount"));
        // Started again, my wagers show the line the bet was taken at, not the pregame one (-1.5).
        List<String> wagers = AppHost.listTexts(WagersTest.openWagers(AppHost.start()).getView().findViewById(R.id.wagers_recycler));
        assertTrue(wagers.toString(), wagers.contains("-2.5") && !wagers.contains("-1.5"));
    }

    // ---- rules --------------------------------------------------------------------------------

    @Test
    public void guestIsAskedToRegisterInsteadOfBettingLive() throws Exception {
        startAsGuest();
        DialogFragment straight = pick(openOdds("Frost Bay Wolves"), "Moneyline", R.id.odd_home);
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("10");
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.confirm_button).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        assertTrue(register != before && register.isShowing());
        assertTrue(register.findViewById(R.id.registerMailButton) != null);
        assertEquals("1000.00", backendValue("wallet_amount"));
    }

    @Test
    public void linesTakenDownFreezeTheGameUntilTheyAreBack() {
        startAsGuest();
        LiveGameOddsFragment odds = openOdds("Frost Bay Wolves");
        View frozen = odds.getView().findViewById(R.id.frozen_image), live = odds.getView().findViewById(R.id.live_image);
        backend.takeDown(HOCKEY, true);
        assertTrue(AppHost.runUntil(() -> frozen.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, live.getVisibility());
        assertTrue(rowOf(betting(), "Frost Bay Wolves").contains("FROZEN"));

        backend.takeDown(HOCKEY, false);
        assertTrue(AppHost.runUntil(() -> live.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, frozen.getVisibility());
        assertFalse(rowOf(betting(), "Frost Bay Wolves").contains("FROZEN"));
    }

    @Test
    public void gameTakenDownBeforeTheTabOpensShowsItsLastLinesFrozen() {
        backend.takeDown(HOCKEY, true);
        startAsGuest();
        List<String> row = rowOf(betting(), "Frost Bay Wolves");
        assertTrue(row.toString(), row.contains("FROZEN"));
        // The grayed lines of the answer: the spread as it was when taken down.
        assertTrue(row.toString(), has(row, "-2.5", "+150", "+2.5", "-180"));
    }

    @Test
    public void overAndUnderKeepTheirPricesThroughALineUpdateAndTheOverIsTakenAtItsPrice() throws Exception {
        logInNewUser();
        LiveGameOddsFragment odds = openOdds("Frost Bay Wolves");
        RecyclerView oddsList = odds.getView().findViewById(R.id.game_recycler);
        backend.setOdd(HOCKEY, "7", "1", "-130");
        assertTrue(AppHost.runUntil(() -> has(AppHost.listTexts(oddsList), "Over", "6.5", "-130", "Under", "6.5", "+100"), 15000));

        DialogFragment straight = pick(odds, "Total", R.id.odd_home);
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("13");
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));
        assertEquals("4987.00", backendValue("wallet_amount"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private void startAsGuest() {
        main = AppHost.guestMain();
        openLiveTab();
    }

    /** Registers an account on the server, logs in with it from the guest screen, opens the live tab. */
    private void logInNewUser() throws Exception {
        String mail = "live" + System.nanoTime() + "@mail.test";
        AppHost.register(mail);
        main = (MainActivity) AppHost.logIn(mail, AppHost.PASSWORD);
        openLiveTab();
    }

    private void openLiveTab() {
        main.findViewById(R.id.tab_live).performClick();
        assertTrue(AppHost.runUntil(() -> betting() != null && betting().getView() != null && scores() != null
                && has(AppHost.listTexts(betting().getView().findViewById(R.id.live_recycler)), "Frost Bay Wolves", "1"), 10000));
    }

    private LiveHolderFragment holder() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof LiveHolderFragment) return (LiveHolderFragment) f;
        return null;
    }

    private Fragment page(Class<?> type) {
        if (holder() == null) return null;
        for (Fragment f : holder().getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private Fragment betting() {
        return page(LiveBettingFragment.class);
    }

    private Fragment scores() {
        return page(LiveScoresFragment.class);
    }

    private static List<String> liveRows(Fragment page) {
        return AppHost.listTexts(page.getView().findViewById(R.id.live_recycler));
    }

    private static List<String> rowOf(Fragment page, String text) {
        RecyclerView list = page.getView().findViewById(R.id.live_recycler);
        AppHost.runUntil(() -> false, 100);
        return AppHost.visibleTexts(row(list, text));
    }

    /** Opens the live odds of the game that team plays in, from the live betting list. */
    private LiveGameOddsFragment openOdds(String team) {
        RecyclerView list = betting().getView().findViewById(R.id.live_recycler);
        row(list, team).performClick();
        assertTrue(AppHost.runUntil(() -> current(main) instanceof LiveGameOddsFragment, 3000));
        return (LiveGameOddsFragment) current(main);
    }

    /** Taps one odd of a market on the live odds screen and returns the straight bet dialog. */
    private DialogFragment pick(LiveGameOddsFragment odds, String market, int column) {
        RecyclerView list = odds.getView().findViewById(R.id.game_recycler);
        AppHost.runUntil(() -> false, 100);
        row(list, market).findViewById(column).performClick();
        DialogFragment dialog = (DialogFragment) AppHost.fragmentByTag(main, "dialog", 2000);
        assertNotNull(dialog);
        return dialog;
    }

    /** True when the texts hold these ones one after another. */
    private static boolean has(List<String> texts, String... run) {
        return Collections.indexOfSubList(texts, List.of(run)) >= 0;
    }
}
