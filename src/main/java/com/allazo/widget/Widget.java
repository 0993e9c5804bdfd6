/*
 * Home-screen widget that shows featured games in a view flipper. onUpdate stores the context,
 * manager and widget ids in fields, builds fresh RemoteViews, wires a tap to open SplashScreen and
 * starts a download when the network is up. It then pushes a first state showing either a spinner
 * or a "no games" text. DownloadDataWidget reports back through downloadDelegate, which adds one
 * child view per game or shows the "no games" text, then pushes the views again to the stored ids.
 * That callback depends on the fields onUpdate set, so it must reach the same instance after
 * onUpdate. Localized texts come from the terms map and fall back to English defaults when the map
 * or a key is missing.
 */
package com.allazo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.allazo.R;
import com.allazo.activities.SplashScreen;
import com.mivovel.main.DownloadDataWidget;
import com.mivovel.main.DownloadDataWidgetResponse;
import com.mivovel.services.WidgetGames;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Widget extends AppWidgetProvider implements DownloadDataWidgetResponse {

    /**
     * Filled by onUpdate and reused by downloadDelegate when it redraws the widgets.
     */
    private AppWidgetManager appWidgetManager;
    private int[]            appWidgetIds;
    private int              appWidgetId;
    private RemoteViews      views;
    private RemoteViews      viewFlipper;
    private Context          context;
    /**
     * Stays null until a download returns terms, so the default English texts show until then.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Holds the child views added by the last download with games.
     */
    private ArrayList<RemoteViews> listRemoveViews;

    /**
     * Called when a widget is added to the home screen
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.context          = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds     = appWidgetIds;

        // Only the last widget id is kept
        for (int wId : appWidgetIds) {

            appWidgetId = wId;
        }

        setupLayout();
        setupClickListener();
        setupDownload();

        // This first push shows the spinner or the offline text before any game data exists.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Setup the top section click listener event
     */
    private void setupClickListener() {
        try {
            // Create an Intent to launch SplashScreen
            Intent intent = new Intent(context, SplashScreen.class);

            // Request code 0 with FLAG_IMMUTABLE; Android 12 and later require the mutability flag
            // to be stated.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            views.setOnClickPendingIntent(R.id.main_layout, pendingIntent);

        } catch (Exception e) {

            // Any exception leaves the widget without a tap action, but the layout and download
            // still proceed.
            return;
        }
    }

    /**
     * Download data from the server
     */
    private void setupDownload() {
        // When offline, no download starts and the "no games" text shows at once.
        if (SbUtil.isNetworkConnected(context)) {

            // The downloader object is not kept; results come back only through the method
            // reference.
            new DownloadDataWidget(context, this::downloadDelegate);
            views.setViewVisibility(R.id.no_games, View.GONE);
            // Spinner
            views.setViewVisibility(R.id.progress_bar, View.VISIBLE);

        } else {

            views.setViewVisibility(R.id.no_games, View.VISIBLE);
            views.setTextViewText(R.id.no_games, appTerms != null && appTerms.get("no_records_txt") != null ? appTerms.get("no_records_txt") : "No games available");
            views.setViewVisibility(R.id.progress_bar, View.GONE);
        }
    }

    /**
     * Setup the top section layout
     */
    private void setupLayout() {

        // A new RemoteViews object is built on each update, so flipper children from an earlier
        // update are not carried over.
        views = new RemoteViews(context.getPackageName(), R.layout.widget_inital_layout);

        views.setTextViewText(R.id.header_text, appTerms != null && appTerms.get("headFeaturedGame") != null ? appTerms.get("headFeaturedGame") : "Featured games");

        // Empties the list so it holds no views from a previous update.
        if (listRemoveViews != null) {

            while (listRemoveViews.size() > 0) {

                listRemoveViews.get(0).setViewVisibility(R.layout.child_widget_layout, View.GONE);
                listRemoveViews.remove(0);
            }
        }
    }

    /**
     * Call back from the download
     * @param games the downloaded games
     * @param terms the terms if exists
     */
    @Override
    public void downloadDelegate(ArrayList<WidgetGames> games, LinkedHashMap<String, String> terms) {

        // There are three outcomes: a non-empty list, an empty list, or null. The last two are
        // handled the same way, with the "no games" text and a cleared child list.
        views.setViewVisibility(R.id.progress_bar, View.GONE);
        appTerms = terms;
        views.setTextViewText(R.id.header_text, appTerms != null && appTerms.get("headFeaturedGame") != null ? appTerms.get("headFeaturedGame") : "Featured games");

        if (games != null) {

            if (games.size() > 0) {

                // Starts a new list on each successful download rather than adding to the old one.
                listRemoveViews = new ArrayList<>();

                for (int i = 0; i < games.size(); i++) {

                    RemoteViews views1 = new RemoteViews(context.getPackageName(),R.layout.child_widget_layout);
                    listRemoveViews.add(views1);

                    views1.setTextViewText(R.id.league_name, games.get(i).getLeagueName());

                    // Order type 1 keeps the home team in the home slot. Any other value swaps the
                    // two, so the away team fills home_team.
                    if (SbSettings.getTeamOrderType(context) == 1) {
                        views1.setTextViewText(R.id.home_team, games.get(i).getHomeTeamName());
                        views1.setTextViewText(R.id.away_team, games.get(i).getAwayTeamName());

                    } else {
                        views1.setTextViewText(R.id.home_team, games.get(i).getAwayTeamName());
                        views1.setTextViewText(R.id.away_team, games.get(i).getHomeTeamName());
                    }

                    // For example, date text D and time text T with no "at_txt" term give "D at
                    // T".
                    views1.setTextViewText(R.id.game_date, games.get(i).getGameDate() + " " + (terms != null && terms.get("at_txt") != null ? terms.get("at_txt") : "at") + " " + games.get(i).getGameTime());

                    changeRemoteImage(views1, games.get(i).getSportId());

                    // Each game view is appended to the flipper inside the same top-level views
                    // object built by setupLayout.
                    views.addView(R.id.view_flipper, views1);

                }

                views.setViewVisibility(R.id.no_games, View.GONE);
                views.setViewVisibility(R.id.progress_bar, View.GONE);
                // All widget ids kept in onUpdate are redrawn.
                appWidgetManager.updateAppWidget(appWidgetIds, views);

            } else {

                views.setViewVisibility(R.id.no_games, View.VISIBLE);
                views.setTextViewText(R.id.no_games, terms != null && terms.get("no_records_txt") != null ? terms.get("no_records_txt") : "No games available");
                views.setViewVisibility(R.id.progress_bar, View.GONE);

                if (listRemoveViews != null) {

                    while (listRemoveViews.size() > 0) {

                        listRemoveViews.get(0).setViewVisibility(R.layout.child_widget_layout, View.GONE);
                        listRemoveViews.remove(0);
                    }
                }

                appWidgetManager.updateAppWidget(appWidgetIds, views);
            }

        } else {

            views.setViewVisibility(R.id.no_games, View.VISIBLE);
            views.setTextViewText(R.id.no_games, terms != null && terms.get("no_records_txt") != null ? terms.get("no_records_txt") : "No games available");
            views.setViewVisibility(R.id.progress_bar, View.GONE);

            if (listRemoveViews != null) {

                while (listRemoveViews.size() > 0) {

                    listRemoveViews.get(0).setViewVisibility(R.layout.child_widget_layout, View.GONE);
                    listRemoveViews.remove(0);
                }
            }

            appWidgetManager.updateAppWidget(appWidgetIds, views);
        }
    }

    /**
     * Sport ids "1" through "9" choose an icon; any other id leaves the layout's default icon. A
     * null id throws NullPointerException, because a switch on a String calls hashCode.
     */
    private void changeRemoteImage(RemoteViews views, String sportId) {

        switch (sportId) {

            case "1":

                views.setImageViewResource(R.id.icon, R.drawable.hockey_x4);
                break;

            case "2":

                views.setImageViewResource(R.id.icon, R.drawable.basketball_x4);
                break;

            case "3":

                views.setImageViewResource(R.id.icon, R.drawable.tennis_x4);
                break;

            case "4":

                views.setImageViewResource(R.id.icon, R.drawable.football_x4);
                break;

            case "5":

                views.setImageViewResource(R.id.icon, R.drawable.baseball_x4);
                break;

            case "6":

                views.setImageViewResource(R.id.icon, R.drawable.soccer_x4);
                break;

            case "7":

                views.setImageViewResource(R.id.icon, R.drawable.boxing_x4);
                break;

            case "8":

                views.setImageViewResource(R.id.icon, R.drawable.mma_x4);
                break;

            case "9":

                views.setImageViewResource(R.id.icon, R.drawable.golf_x4);
                break;
        }
    }
}
