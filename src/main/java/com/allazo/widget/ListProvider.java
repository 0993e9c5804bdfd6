package com.allazo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.allazo.R;
import com.mivovel.main.DownloadDataWidget;
import com.mivovel.main.DownloadDataWidgetResponse;
import com.mivovel.services.WidgetGames;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Rows of featured games for a widget collection view, one child_widget_layout per game, filled
 * the same way as Widget's flipper rows. The games are downloaded when the factory is created, and
 * the widget's view_flipper is told to reload once they arrive.
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory, DownloadDataWidgetResponse {

    private Context context;
    private int appWidgetId;
    private volatile ArrayList<WidgetGames> games = new ArrayList<>();
    private volatile LinkedHashMap<String, String> appTerms;

    public ListProvider(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        new DownloadDataWidget(context, this);
    }

    @Override
    public void downloadDelegate(ArrayList<WidgetGames> featuredGames, LinkedHashMap<String, String> terms) {
        // A failed download leaves the list empty.
        games = featuredGames != null ? featuredGames : new ArrayList<WidgetGames>();
        appTerms = terms;
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.view_flipper);
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
        games = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        WidgetGames game = games.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.child_widget_layout);

        row.setTextViewText(R.id.league_name, game.getLeagueName());
        // Team order type 1 shows home first, any other swaps the names.
        if (SbSettings.getTeamOrderType(context) == 1) {
            row.setTextViewText(R.id.home_team, game.getHomeTeamName());
            row.setTextViewText(R.id.away_team, game.getAwayTeamName());
        } else {
            row.setTextViewText(R.id.home_team, game.getAwayTeamName());
            row.setTextViewText(R.id.away_team, game.getHomeTeamName());
        }
        row.setTextViewText(R.id.game_date, game.getGameDate() + " " + (appTerms != null && appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") + " " + game.getGameTime());
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
