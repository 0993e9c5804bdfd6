/*
 * Robolectric tests that drive MainActivity as a fresh guest through the sports tab to a
 * basketball game's odds, open the bet dialog that an odd brings up, and check the texts shown,
 * the wallet stored on the device and the values the stub backend recorded. Most tests go through
 * pick, which walks the tabs and lists to that dialog. Parlays and teasers are first built with
 * addToSlip and then opened with openSlip. Every helper reads the main field, so each test sets it
 * with AppHost.guestMain before calling one. The backend field is shared, and one backend odd is
 * put back after every test.
 */
package com.allazo.fragments;

import static com.allazo.AppHost.backendValue;
import static com.allazo.AppHost.child;
import static com.allazo.AppHost.current;
import static com.allazo.AppHost.dialogTexts;
import static com.allazo.AppHost.row;
import static com.allazo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.dialogs.PlaceBetDialogPredefiendValues;
import com.allazo.settings.MyApplication;
import com.mivovel.services.PredefiendBetValue;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Placing bets as a new guest: a straight bet from a game's odds (typed and preset amounts), the
 * bet slip's parlay and teaser, and the refusals, the odds-changed dialog and the amounts that follow.
 * The games are the basketball ones of the data file: Riverton Hawks vs Lakeside Giants (5001) and
 * Northport Comets vs Eastvale Kings (5002), both upcoming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BetPlacingTest {

    /**
     * Row text tapped in the leagues list that pick opens after choosing Basketball.
     */
    private static final String LEAGUE = "Pro Basketball League";
    /**
     * Stub server the tests move odds on; it also answers backendValue lookups of what the last
     * request stored.
     */
    private BackendServer backend;
    /**
     * Set at the start of each test, or by placeSlipAfterTheOddMovesTo, before any helper reads
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Taken before every test so tearDown and the odds-moving tests reach the same server.
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        // Resets the odd that the odds-moved tests change to -150 or +100, so later tests again
        // see the -110 their payouts are computed from.
        backend.setOdd("5001", "3", "1", "-110");
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void straightBetOfTypedAmountIsAcceptedAndMovesWalletAndInPlay() throws Exception {
        // A fresh guest starts with a wallet of 1000; the refusal test checks that figure
        // unchanged.
        main = AppHost.guestMain();
        DialogFragment straight = pick("Riverton Hawks", "Point spread");
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("50");
        // The payout includes the stake: 50 at -110 gives 50 × (1 + 100/110) = 95.45.
        assertEquals("$95.45", text(page, R.id.money_txt));
        page.findViewById(R.id.confirm_button).performClick();

        // The confirm tap shows this dialog, so the latest dialog is the bet confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).containsAll(List.of("Bet Confirmation", "Riverton Hawks", "-3.5", "$50", "$95.45")));
        // The list is taken before the tap so that it can later be searched for the banner the
        // placed bet brings.
        List<List<String>> banners = AppHost.addedTexts(main.getRlNotification());
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));

        assertTrue(banners.toString(), AppHost.runUntil(() -> banners.contains(List.of("Bet is placed! Check your wagers for details.")), 5000));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.cart_badge_live));
        // 1000 − 50 = 950. The device keeps the amount as a string, parsed here and compared with
        // a tolerance, while the backend stores it with two decimals.
        assertEquals(950.0, Double.parseDouble(SbSettings.getWalletAmount(main)), 0.001);
        assertEquals("950.00", backendValue("wallet_amount"));

        // Opening a new bet dialog on the same game reads its header, which now shows the stake
        // moved from the wallet to in play.
        View header = pick("Riverton Hawks", "Moneyline").getView();
        assertEquals("Wallet: $950", text(header, R.id.wallet));
        assertEquals("In play: $50", text(header, R.id.inplay));
    }

    @Test
    public void straightBetOfPresetAmountIsAccepted() throws Exception {
        main = AppHost.guestMain();
        // Switched on before the pick, so the dialog's page shows preset buttons instead of a
        // typed field.
        SbSettings.setPredefinedWagerAmount(main, true);
        DialogFragment straight = pick("Eastvale Kings", "Moneyline");
        View page = child(straight, BetAddPredefiendFragment.class).getView();
        List<PredefiendBetValue> presets = presets(page);
        List<String> amounts = new ArrayList<>();
        for (PredefiendBetValue p : presets) amounts.add(p.getAmountString());
        // The ladder of a wallet up to 1000, below 80% of the wallet.
        assertEquals(List.of("5", "10", "20", "50", "100", "200", "400", "600"), amounts);

        // Index 4 of the ladder above is the 100 button.
        presets.get(4).performClick();
        // +110 is 2.10 in decimal: 100 pays 210.
        assertEquals("$210", text(page, R.id.money_txt));
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).containsAll(List.of("Northport Comets", "+110", "$100", "$210")));
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));

        // 1000 − 100 = 900, while bet_win holds the whole payout of 210, stake included.
        assertEquals(900.0, Double.parseDouble(SbSettings.getWalletAmount(main)), 0.001);
        assertEquals("900.00", backendValue("wallet_amount"));
        assertEquals("210.00", backendValue("bet_win"));
    }

    @Test
    public void parlayOfTwoSelectionsShowsCombinedPayoutAndIsAccepted() throws Exception {
        main = AppHost.guestMain();
        addToSlip("Riverton Hawks", "Point spread");
        addToSlip("Eastvale Kings", "Point spread");
        // Each addToSlip adds one selection, and the slip badge counts them.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.cart_badge));

        Fragment parlay = child(openSlip(), BetSlipParlayFragment.class);
        // The button adds the place-bet dialog to the parlay's own fragment manager under the tag
        // read below.
        parlay.getView().findViewById(R.id.guestButton).performClick();
        // The condition never holds, so this only lets 200 ms pass for the dialog to be added.
        AppHost.runUntil(() -> false, 200);
        Dialog place = ((DialogFragment) parlay.getChildFragmentManager().findFragmentByTag("place_bet")).getDialog();
        // Two legs at -110: 1.90909 x 1.90909 = 3.64, shown in US odds as +264.
        assertTrue(dialogTexts(place).contains("Odd value: +264"));
        ((EditText) place.findViewById(R.id.straight_edit_text)).setText("20");
        // The payout is computed from the rounded combined odd: 20 × 3.64 = 72.80, whereas the
        // unrounded 3.6446 would give 72.89.
        assertEquals("$72.80", text(place.getWindow().getDecorView(), R.id.money_txt));
        place.findViewById(R.id.confirm_button).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).containsAll(List.of("PARLAY", "2 selections", "$20", "$72.80")));
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));

        // Once the parlay is placed, the slip is emptied: the count reads as an empty string, not
        // "0", and the badge is hidden.
        assertEquals("", SbUtil.getNumberOfBetSlipBets(main));
        assertEquals(View.GONE, main.findViewById(R.id.cart_badge).getVisibility());
        // 1000 − 20 = 980.
        assertEquals("980.00", backendValue("wallet_amount"));
        assertEquals("72.80", backendValue("bet_win"));
    }

    @Test
    public void teaserOnTheSlipGamesIsOfferedAndAccepted() throws Exception {
        main = AppHost.guestMain();
        addToSlip("Riverton Hawks", "Point spread");
        addToSlip("Eastvale Kings", "Point spread");

        Fragment teaser = child(openSlip(), BetSlipTeaserFragment.class);
        List<String> shown = AppHost.visibleTexts(teaser.getView());
        // The data file's basketball teaser for two teams: 4 points at -110; the lines move by 4.
        assertTrue(shown.toString(), shown.containsAll(List.of("2 Team, 4 Pts -110", "+0.5", "+6.5")));
        // As with the parlay's button, this adds a dialog tagged place_bet to the teaser's child
        // manager.
        teaser.getView().findViewById(R.id.submit_bet).performClick();
        AppHost.runUntil(() -> false, 200);
        Dialog place = ((DialogFragment) teaser.getChildFragmentManager().findFragmentByTag("place_bet")).getDialog();
        ((EditText) place.findViewById(R.id.straight_edit_text)).setText("10");
        // The teaser is priced at -110: 10 × 1.90909 = 19.09.
        assertEquals("$19.09", text(place.getWindow().getDecorView(), R.id.money_txt));
        place.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).toString(), dialogTexts(confirm).containsAll(List.of("Teaser", "2 Team, 4 Pts -110", "$10", "$19.09")));
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));

        assertEquals("990.00", backendValue("wallet_amount"));
        // The backend records the 4 teaser points along with the stake of 10 (1000 − 10 = 990).
        assertEquals("4", backendValue("teaser_points"));
        assertEquals("19.09", backendValue("bet_win"));
    }

    // ---- rules and refusals -------------------------------------------------------------------

    @Test
    public void emptyAndTooBigAmountsAreRefusedWithTheCodesMessages() throws Exception {
        main = AppHost.guestMain();
        DialogFragment straight = pick("Riverton Hawks", "Moneyline");
        View page = child(straight, BetAddFragment.class).getView();
        // With the field empty, the message appears on the page itself and no confirmation dialog
        // is checked for.
        page.findViewById(R.id.confirm_button).performClick();
        assertTrue(AppHost.visibleTexts(page).contains("Please, select amount!"));

        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("1500");
        // An amount over the wallet of 1000 replaces the payout with this message, yet the confirm
        // button still opens the dialog below.
        assertEquals("Amount can’t be bigger than wallet!", text(page, R.id.money_txt));
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        // The refusal comes back into the open confirmation dialog. The dialog stays shown, and
        // neither wallet changes.
        assertTrue(AppHost.runUntil(() -> dialogTexts(confirm).contains("Amount can’t be bigger than wallet!"), 5000));
        assertTrue(confirm.isShowing());
        assertEquals("1000.00", backendValue("wallet_amount"));
        assertEquals(1000.0, Double.parseDouble(SbSettings.getWalletAmount(main)), 0.001);
    }

    @Test
    public void secondTapOnConfirmWhileTheBetIsSentPlacesItOnce() throws Exception {
        main = AppHost.guestMain();
        DialogFragment straight = pick("Riverton Hawks", "Point spread");
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("50");
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View button = confirm.findViewById(R.id.bet_confirm_btn);
        // The first tap sends the bet; a second tap is made only if the button is still enabled.
        button.performClick();
        // A tap reaches the button only while it is enabled.
        if (button.isEnabled()) button.performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));
        // The extra second lets a duplicate request land before the wallet is read. A result of
        // 950 means exactly one 50 bet was taken.
        AppHost.runUntil(() -> false, 1000);
        assertEquals("950.00", backendValue("wallet_amount"));
    }

    @Test
    public void oddsMovedOnTheBackendRefuseTheStraightBetWithTheNewOdds() throws Exception {
        main = AppHost.guestMain();
        DialogFragment straight = pick("Riverton Hawks", "Point spread");
        // The odd moves after the dialog has opened, so the bet still asks for -110 and the
        // backend answers with the old and new odds.
        backend.setOdd("5001", "3", "1", "-150");
        View page = child(straight, BetAddFragment.class).getView();
        ((EditText) page.findViewById(R.id.straight_edit_text)).setText("10");
        page.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> dialogTexts(confirm).toString().contains("Some odds have changed."), 5000));
        assertTrue(dialogTexts(confirm).toString(), dialogTexts(confirm).toString().contains("-110 to -150"));
        // The refused bet leaves the wallet at 1000.
        assertEquals("1000.00", backendValue("wallet_amount"));
    }

    @Test
    public void slipWhoseOddsDroppedShowsTheOddsChangedDialog() throws Exception {
        PlaceBetDialogPredefiendValues place = placeSlipAfterTheOddMovesTo("-150");
        Dialog changed = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(changed).containsAll(List.of("Some odds have changed.", "Wanna still bet?")));
        // Accepting the new odds closes the place-bet dialog and rewrites the slip instead of
        // placing the bet.
        changed.findViewById(R.id.bet_confirm_btn).performClick();
        AppHost.runUntil(() -> false, 200);
        assertFalse(place.isAdded());
        // The slip now holds the new odd of the first selection.
        assertEquals("-150", SbUtil.getUserBetForBetSlip(main).get(0).getSelectedBetOdd());
    }

    @Test
    public void slipWhoseOddRoseIsPlacedAtTheAskedPrice() throws Exception {
        // The odd moved to +100, which pays more than the -110 asked for, so this time a
        // confirmation is shown rather than the odds-changed dialog.
        placeSlipAfterTheOddMovesTo("+100");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bet_confirm_btn).performClick();
        assertTrue(AppHost.runUntil(() -> !confirm.isShowing(), 5000));
        // The first preset of a 1000 wallet is 5, and 1000 − 5 = 995.
        assertEquals("995.00", backendValue("wallet_amount"));
        // Both legs at the -110 asked: 5 x 3.64.
        assertEquals("18.20", backendValue("bet_win"));
    }

    @Test
    public void teaserIsNotOfferedForMoneylinesOrASingleSelection() throws Exception {
        main = AppHost.guestMain();
        // A single moneyline fails on the count of selections, so the 2-7 message is checked
        // first.
        addToSlip("Riverton Hawks", "Moneyline");
        Fragment teaser = child(openSlip(), BetSlipTeaserFragment.class);
        assertTrue(AppHost.visibleTexts(teaser.getView()).contains("Teaser Supports Only 2-7 Wagers."));
        assertEquals(View.GONE, teaser.getView().findViewById(R.id.submit_bet).getVisibility());
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("bet_slip_dialog")).dismiss();

        // Now there are two selections, so the message left is about the moneyline market; submit
        // stays hidden in both cases.
        addToSlip("Eastvale Kings", "Point spread");
        teaser = child(openSlip(), BetSlipTeaserFragment.class);
        assertTrue(AppHost.visibleTexts(teaser.getView()).contains("Supports Only Point Spreads and Total Points."));
        assertEquals(View.GONE, teaser.getView().findViewById(R.id.submit_bet).getVisibility());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Sports tab, basketball, the league, the game of that team, then the market's first odd. */
    private DialogFragment pick(String team, String market) {
        main.findViewById(R.id.tab_sports_book).performClick();
        // The view must exist because row reads the recycler from it.
        AppHost.runUntil(() -> current(main) instanceof SportsBookFragment && current(main).getView() != null, 2000);
        row(current(main).getView().findViewById(R.id.recyler_sportsbook), "Basketball").performClick();
        AppHost.runUntil(() -> current(main) instanceof LeaguesFragment, 2000);
        row(current(main).getView().findViewById(R.id.recyler_leagues), LEAGUE).performClick();
        AppHost.runUntil(() -> current(main) instanceof GamesFragment, 2000);
        row(current(main).getView().findViewById(R.id.recycler_games), team).performClick();
        AppHost.runUntil(() -> current(main) instanceof GameOddsFragment, 2000);
        RecyclerView odds = current(main).getView().findViewById(R.id.game_recycler);
        // The odds arrive after the fragment shows, so the test waits up to 5 s for the market's
        // row.
        assertTrue(AppHost.runUntil(() -> has(odds, market), 5000));
        row(odds, market).findViewById(R.id.odd_home).performClick();
        // Waits up to 2 s for the fragment tagged "dialog" that the odd tap adds.
        DialogFragment dialog = (DialogFragment) AppHost.fragmentByTag(main, "dialog", 2000);
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Puts the two spreads on the slip, moves the first one's odd on the backend, has the main screen
     * download the data again (back from the background) and places the slip at the first preset amount.
     */
    private PlaceBetDialogPredefiendValues placeSlipAfterTheOddMovesTo(String odd) {
        main = AppHost.guestMain();
        addToSlip("Riverton Hawks", "Point spread");
        addToSlip("Eastvale Kings", "Point spread");
        backend.setOdd("5001", "3", "1", odd);
        // With this flag set, the resume below makes the main screen download the data again.
        MyApplication.wasInBackground = true;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The stored object is compared by reference, so only a newly downloaded object ends the
        // wait.
        Object before = MyApplication.getInstance().get("mainObject");
        assertTrue(AppHost.runUntil(() -> MyApplication.getInstance().get("mainObject") != before, 10000));
        // Set before the slip opens so the place-bet dialog is the preset kind cast to below.
        SbSettings.setPredefinedWagerAmount(main, true);

        Fragment parlay = child(openSlip(), BetSlipParlayFragment.class);
        parlay.getView().findViewById(R.id.guestButton).performClick();
        AppHost.runUntil(() -> false, 200);
        PlaceBetDialogPredefiendValues place = (PlaceBetDialogPredefiendValues) parlay.getChildFragmentManager().findFragmentByTag("place_bet");
        // With a wallet of 1000 the first preset is 5, the stake the rose-odds test checks.
        presets(place.getView()).get(0).performClick();
        place.getView().findViewById(R.id.confirm_button).performClick();
        return place;
    }

    /** Picks the odd and adds it with the straight dialog's bet-slip page. */
    private void addToSlip(String team, String market) {
        DialogFragment straight = pick(team, market);
        // The bet-slip page's confirm adds the selection and closes the straight dialog; waiting
        // for that keeps the next pick from finding this dialog by its tag.
        child(straight, BetAddMultipleFragment.class).getView().findViewById(R.id.confirm_button).performClick();
        AppHost.runUntil(() -> !straight.isAdded(), 2000);
    }

    private DialogFragment openSlip() {
        main.findViewById(R.id.tab_bet_slip).performClick();
        // The returned dialog hosts the parlay and teaser pages looked up with child.
        return (DialogFragment) AppHost.fragmentByTag(main, "bet_slip_dialog", 2000);
    }

    private static boolean has(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out as children are searched, so a market that is
        // not laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) return true;
        return false;
    }

    private static List<PredefiendBetValue> presets(View page) {
        ViewGroup holder = page.findViewById(R.id.horizontal_holder);
        List<PredefiendBetValue> list = new ArrayList<>();
        // Every child of the holder is cast, so the holder must hold only preset buttons.
        for (int i = 0; i < holder.getChildCount(); i++) list.add((PredefiendBetValue) holder.getChildAt(i));
        // Fails here rather than at a later get(0) when no presets were laid out.
        assertFalse(list.isEmpty());
        return list;
    }
}
