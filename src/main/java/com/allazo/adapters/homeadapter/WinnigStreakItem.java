package com.allazo.adapters.homeadapter;

import com.mivovel.services.WinningStreak;

/*
 *  Holds data for a single row in the home list.
 *  This is the winning streak item.
 */
public class WinnigStreakItem extends Item {
    /**
     * Holds the service-layer WinningStreak as passed. The item adds only its row type.
     */
    private WinningStreak winningStreak;

    public WinnigStreakItem(WinningStreak winningStreak) {
        this.winningStreak = winningStreak;
    }

    public WinningStreak getWinningStreak() {
        return winningStreak;
    }

    public void setWinningStreak(WinningStreak winningStreak) {
        this.winningStreak = winningStreak;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_WINNIG_STREAK;
    }
}
