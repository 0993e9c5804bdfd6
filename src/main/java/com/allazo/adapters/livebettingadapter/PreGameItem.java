package com.allazo.adapters.livebettingadapter;

import com.mivovel.services.Game;

/**
 * Row of a game that has not started yet. The adapter shows it with the pregame layout.
 */
public class PreGameItem extends Item {

    private Game game;

    public PreGameItem(Game game) {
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
        return TYPE_PRE_GAME;
    }
}
