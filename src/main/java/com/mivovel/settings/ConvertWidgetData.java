package com.mivovel.settings;

import android.content.Context;

import com.mivovel.services.WidgetData;
import com.mivovel.services.WidgetGames;

import java.util.ArrayList;

/**
 * Turns the widget feed into the games the widget shows, with date and time in the device's zone.
 */
public class ConvertWidgetData {

    private WidgetData widgetData;
    private Context context;

    public ConvertWidgetData(WidgetData widgetData, Context context) {
        this.widgetData = widgetData;
        this.context = context;
    }

    /**
     * Fills each game's date ("EEE, d MMM, yyyy") and time from its UTC start date, in feed order.
     */
    public ArrayList<WidgetGames> convert() {
        ArrayList<WidgetGames> games = new ArrayList<>();
        if (widgetData == null || widgetData.getGames() == null) {
            return games;
        }
        for (WidgetGames game : widgetData.getGames()) {
            game.setGameDate(SbUtil.convertDateWithTimezoneToDate(game.getStartDate()));
            game.setGameTime(SbUtil.conDateWithTimeZoneTotime(context, game.getStartDate()));
            games.add(game);
        }
        return games;
    }
}
