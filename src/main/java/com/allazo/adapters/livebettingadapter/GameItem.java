package com.allazo.adapters.livebettingadapter;

import com.mivovel.services.Game;

/**
 * Row of a game that is being played now. The adapter shows it with the live layout.
 */
public class GameItem extends Item {

    private Game game;

    public GameItem(Game game) {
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
        return TYPE_LIVE_GAME;
    }
}
