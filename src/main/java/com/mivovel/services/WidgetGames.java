package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One featured game of the widget feed, e.g. <Game sport_id="1" league_name="NFL"
 * home_team="Boston" away_team="Miami" start_date="2024-01-01 18:00:00"/>. The start date is UTC;
 * ConvertWidgetData fills gameDate and gameTime from it in the device's zone.
 */
@Root(name = "Game", strict = false)
public class WidgetGames {

    @Attribute(name = "sport_id", required = false)
    private String sportId = "";
    @Attribute(name = "league_name", required = false)
    private String leagueName = "";
    @Attribute(name = "home_team", required = false)
    private String homeTeamName = "";
    @Attribute(name = "away_team", required = false)
    private String awayTeamName = "";
    @Attribute(name = "start_date", required = false)
    private String startDate = "";
    private String gameDate = "";
    private String gameTime = "";

    public WidgetGames() {
    }

    public String getSportId() {
        return sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getGameTime() {
        return gameTime;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }
}
