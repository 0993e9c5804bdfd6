/*
 * Row entry that wraps one StreakHistoryBet and always reports TYPE_ROW. HistoryStreakAdapter
 * casts TYPE_ROW items to this class and reads every game field through getStreak.
 */
package com.allazo.adapters.historystreakadapter;

import com.mivovel.services.StreakHistoryBet;

public class HistoryStreakItem extends Item {

    StreakHistoryBet streak;

    public HistoryStreakItem(StreakHistoryBet streak) {
        this.streak = streak;
    }

    /**
     * @return streak
     */
    public StreakHistoryBet getStreak() {
        return streak;
    }

    public void setStreak(StreakHistoryBet streak) {
        this.streak = streak;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ROW;
    }


}
