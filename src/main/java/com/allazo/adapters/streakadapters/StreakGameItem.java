package com.allazo.adapters.streakadapters;

import com.mivovel.services.Game;

/**
 * One game offered for a streak pick. Reports TYPE_GAME.
 */
public class StreakGameItem extends Item {

    private Game game;

    public StreakGameItem(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME;
    }
}
