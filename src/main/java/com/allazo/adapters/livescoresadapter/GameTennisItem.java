package com.allazo.adapters.livescoresadapter;

import com.mivovel.services.Game;

/**
 * Live score row of a tennis game (sport id "3"), shown with the tennis layout.
 */
public class GameTennisItem extends Item {

    private Game game;

    public GameTennisItem(Game game) {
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
        return TYPE_GAME_TENNIS;
    }
}
