/*
 * Exercises the home-screen widget through the same paths the launcher and system use. update()
 * binds a fresh widget id and sends APPWIDGET_UPDATE to the provider. It then waits until the
 * shadow AppWidgetManager holds a drawn layout whose progress bar is gone. column() reads one text
 * per row of that layout's view flipper. Failures are switched on and off through the stub backend
 * for the widget data file, and the team order through SbSettings. A separate test drives the list
 * factory of WidgetService directly.
 */
package com.allazo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.mivovel.settings.SbSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The home-screen widget: updated as the launcher does (APPWIDGET_UPDATE to the
 * manifest's receiver), it shows the backend's featured games, or its no-games message offline or
 * when the download fails; its rows follow the team order setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Backend path of the widget feed; setFailure on it makes the download fail.
     */
    private static final String WIDGET_FILE = "app_data/widget/widget_data_1.xml";
    /**
     * Static, so every update in the run binds an id no earlier update used, and no stale layout
     * is read back.
     */
    private static int nextId = 100;
    private BackendServer backend;
    private Context context;
    private AppWidgetManager manager;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(context);
        // The widget reads the market that the app's first start stores.
        assertEquals(GuestActivity.class, AppHost.start().getClass());
    }

    @After
    public void tearDown() {
        // Clears any failure so the next test downloads normally.
        backend.setFailure(WIDGET_FILE, null);
    }

    @Test
    public void launcherUpdateShowsFeaturedGames() {
        View widget = update();
        assertEquals("Featured games", ((TextView) widget.findViewById(R.id.header_text)).getText().toString());
        assertEquals(View.GONE, widget.findViewById(R.id.no_games).getVisibility());
        List<String> homeTeams = column(widget, R.id.home_team);
        // The featured games not yet started (feed order by start), and no other game.
        assertEquals(5, homeTeams.size());
        assertTrue(homeTeams.toString(), homeTeams.contains("Riverton Hawks"));
        assertFalse(homeTeams.toString(), homeTeams.contains("Northport Comets"));
        int row = homeTeams.indexOf("Riverton Hawks");
        assertEquals("Lakeside Giants", column(widget, R.id.away_team).get(row));
        assertEquals("Pro Basketball League", column(widget, R.id.league_name).get(row));
        // The date column joins date and time with " at ".
        assertTrue(column(widget, R.id.game_date).get(row).contains(" at "));
    }

    @Test
    public void offlineOrFailedDownloadShowsNoGamesMessage() {
        // A status 500 for the widget file is a failed download; no rows are added and the message
        // shows.
        backend.setFailure(WIDGET_FILE, 500);
        View failed = update();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.no_games).getVisibility());
        assertEquals("No games available", ((TextView) failed.findViewById(R.id.no_games)).getText().toString());
        assertEquals(0, ((ViewGroup) failed.findViewById(R.id.view_flipper)).getChildCount());

        // The failure is cleared first so that the second case fails only for want of a network.
        backend.setFailure(WIDGET_FILE, null);
        // No active network reads as offline to code that asks ConnectivityManager.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View offline = update();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_games).getVisibility());
        // The spinner is hidden in the offline case too, so update() does not wait out its
        // timeout.
        assertEquals(View.GONE, offline.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.view_flipper)).getChildCount());
    }

    @Test
    public void teamOrderSettingSwapsTheNames() {
        // Team order type 2 puts the teams the other way round in every row.
        SbSettings.setTeamOrderType(context, 2);
        View widget = update();
        // The home team of the default order is now found in the away column of the same row.
        int row = column(widget, R.id.away_team).indexOf("Riverton Hawks");
        assertTrue(row >= 0);
        assertEquals("Lakeside Giants", column(widget, R.id.home_team).get(row));
    }

    @Test
    public void widgetServiceFactoryListsTheFeaturedGames() {
        Intent intent = new Intent(context, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        // The factory comes from a created service, as the widget host would get it, with the
        // widget id in the intent.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class, intent).create().get().onGetViewFactory(intent);
        // onCreate starts loading; getCount stays 0 until the games arrive, hence the wait.
        factory.onCreate();
        assertTrue(AppHost.runUntil(() -> factory.getCount() > 0, 10000));
        assertEquals(5, factory.getCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++)
            rows.add(String.join("|", AppHost.visibleTexts(factory.getViewAt(i).apply(context, new FrameLayout(context)))));
        // A row reads league, home team and away team, in that order.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Pro Basketball League|Riverton Hawks|Lakeside Giants|")));
    }

    /**
     * Binds a new widget id to the provider and sends the update broadcast the launcher sends,
     * then runs until the widget has drawn its result (spinner gone).
     */
    private View update() {
        int id = nextId++;
        ComponentName provider = new ComponentName(context, Widget.class);
        // Binding first makes the shadow manager accept updates for this id.
        shadowOf(manager).bindAppWidgetId(id, provider);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The layout appears before the data; only a hidden progress bar marks the end of loading.
        assertTrue(AppHost.runUntil(() -> shadowOf(manager).getViewFor(id) != null
                && shadowOf(manager).getViewFor(id).findViewById(R.id.progress_bar).getVisibility() == View.GONE, 10000));
        return shadowOf(manager).getViewFor(id);
    }

    /** The text of the view with that id in each of the flipper's rows, shown or not. */
    private static List<String> column(View widget, int id) {
        ViewGroup flipper = widget.findViewById(R.id.view_flipper);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++)
            texts.add(((TextView) flipper.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }
}
