/*
 * Holds a streak summary and its bets as parsed from XML. The four optional attributes stay as
 * strings, and each inline sBet child becomes one Streak in the list.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class StreakBets {
    @Attribute(name = "history_count", required = false)
    private String historyCount = "";

    @Attribute(name = "current_streak_id", required = false)
    private String curentStreakId = "";

    /**
     * List-wide streak_count, separate from the streak_count each Streak carries.
     */
    @Attribute(name = "streak_count", required = false)
    private String streakCount = "";

    @Attribute(name = "streak_position", required = false)
    private String streakPosition = "";

    /**
     * Starts as an empty list and keeps it when no sBet child exists, since required = false.
     * setStreaks stores the given list itself rather than copying it.
     */
    @ElementList(name = "sBet", inline = true, required = false)
    ArrayList<Streak> streaks = new ArrayList<>();

    public ArrayList<Streak> getStreaks() {
        return streaks;
    }

    public void setStreaks(ArrayList<Streak> streaks) {
        this.streaks = streaks;
    }

    public String getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(String historyCount) {
        this.historyCount = historyCount;
    }

    public String getCurentStreakId() {
        return curentStreakId;
    }

    public void setCurentStreakId(String curentStreakId) {
        this.curentStreakId = curentStreakId;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public void setStreakCount(String streakCount) {
        this.streakCount = streakCount;
    }

    public String getStreakPosition() {
        return streakPosition;
    }

    public void setStreakPosition(String streakPosition) {
        this.streakPosition = streakPosition;
    }


}
