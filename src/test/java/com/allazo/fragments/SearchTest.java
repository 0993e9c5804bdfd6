/*
 * Opens the search dialog from the More tab in setUp, on a tall screen, and types queries into its
 * SearchView. type takes a snapshot of the result rows (read with SportsBookTest.rows), sets the
 * query and waits for the rows to change. search() looks the dialog up by its tag on each call
 * rather than keeping a reference, and setUp keeps the SearchView and result list for the tests.
 */
package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Search: the More tab's search row opens the search dialog, whose list shows the feed's
 * leagues and games that match the text typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SearchTest {

    private FragmentActivity main;
    private SearchView searchView;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Called before guestMain; its return value is not kept here.
        AppHost.backend();
        main = AppHost.guestMain();
        AppHost.open(main, main.findViewById(R.id.tab_more), MoreFragment.class);
        AppHost.current(main).getView().findViewById(R.id.search).performClick();
        // Waits for both the dialog and its view, since the view exists only after the dialog is
        // created; a timeout fails the assertion.
        assertTrue(AppHost.runUntil(() -> search() != null && search().getView() != null, 3000));
        View view = search().getView();
        searchView = view.findViewById(R.id.search_view);
        list = view.findViewById(R.id.search_recycler);
    }

    @Test
    public void searchForTeamListsItsGamesAndTheirOddsOpenFromThere() {
        // Before anything is typed, the list holds one row reading "No events".
        assertEquals(Collections.singletonList(Collections.singletonList("No events")), SportsBookTest.rows(list));

        List<List<String>> rows = type("hawks");
        // Riverton Hawks play one game that has not finished (5001); no league name matches.
        assertEquals(2, rows.size());
        assertEquals(Collections.singletonList("EVENTS"), rows.get(0));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("Pro Basketball League", "Riverton Hawks", "Lakeside Giants")));

        AppHost.row(list, "Riverton Hawks").performClick();
        // Choosing a game swaps GameOddsFragment into the dialog's fragment_search container
        // through the child fragment manager, not the activity's.
        assertTrue(AppHost.runUntil(() -> search().getChildFragmentManager().findFragmentById(R.id.fragment_search) instanceof GameOddsFragment, 3000));
        Fragment shown = search().getChildFragmentManager().findFragmentById(R.id.fragment_search);
        assertTrue(AppHost.visibleTexts(shown.getView()).containsAll(Arrays.asList("Riverton Hawks", "Moneyline", "-150")));
    }

    @Test
    public void leagueMatchListsTheLeagueAndItsGamesWhileNoMatchShowsAnEmptyList() {
        List<List<String>> rows = type("euro basketball");
        assertEquals(Collections.singletonList("LEAGUES"), rows.get(0));
        assertEquals(Arrays.asList("Euro Basketball Cup", "1"), rows.get(1));
        assertEquals(2, rows.size());

        // A one-letter text does not search: the last results stay.
        searchView.setQuery("x", false);
        // The condition is never true, so this just gives the one-letter query 300 to take effect,
        // if it would.
        AppHost.runUntil(() -> false, 300);
        assertEquals(rows, SportsBookTest.rows(list));

        // A text that matches nothing leaves no rows at all, not a "No events" row.
        assertEquals(Collections.emptyList(), type("zzzz"));
    }

    /** Types text into the search field and waits for the list to change. */
    private List<List<String>> type(String text) {
        // If the new text gives the same rows as before, the wait runs out after 3000 without
        // failing and those rows are returned.
        List<List<String>> before = SportsBookTest.rows(list);
        searchView.setQuery(text, false);
        AppHost.runUntil(() -> !SportsBookTest.rows(list).equals(before), 3000);
        return SportsBookTest.rows(list);
    }

    private DialogFragment search() {
        // Returns null until the dialog has been added under "search_dialog".
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("search_dialog");
    }
}
