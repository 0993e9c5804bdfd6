/*
 * Describes the current streak read from a streakInfo element. Three optional attributes are kept
 * as strings, and each inline streakBets child is parsed into one StreakHistoryBet. strict = false
 * lets unmapped attributes and elements on streakInfo itself pass.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "streakInfo",strict = false)
public class StreakInfo {

    @Attribute(name = "current_streak_id", required = false)
    private String currentStreakId = "";

    @Attribute(name = "streak_count", required = false)
    private String streakCount = "";

    @Attribute(name = "current_count", required = false)
    private String currentCount = "";

    /**
     * Stays an empty list when no streakBets child exists. setStreakHistoryBets stores the given
     * list reference itself, so later changes to that list show through the getter.
     */
    @ElementList(name = "streakBets", inline = true, required = false)
    ArrayList<StreakHistoryBet> streakHistoryBets = new ArrayList<>();

    public ArrayList<StreakHistoryBet> getStreakHistoryBets() {
        return streakHistoryBets;
    }

    public void setStreakHistoryBets(ArrayList<StreakHistoryBet> streakHistoryBets) {
        this.streakHistoryBets = streakHistoryBets;
    }

    public String getCurrentStreakId() {
        return currentStreakId;
    }

    public void setCurrentStreakId(String currentStreakId) {
        this.currentStreakId = currentStreakId;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public void setStreakCount(String streakCount) {
        this.streakCount = streakCount;
    }

    public String getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
    }
}
