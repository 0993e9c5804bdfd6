/*
 * Wraps one Streak for the picks list: getTypeItem always reports TYPE_GAME, and setStreak swaps
 * the held streak in place without creating a new row.
 */
package com.allazo.adapters.pendingpicksadapter;

import com.mivovel.services.Streak;

/**
 * One streak pick, pending or completed. Reports TYPE_GAME.
 */
public class StreakItem extends Item {

    private Streak streak;

    public StreakItem(Streak streak) {
        this.streak = streak;
    }

    public Streak getStreak() {
        return streak;
    }

    public void setStreak(Streak streak) {
        this.streak = streak;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME;
    }
}
