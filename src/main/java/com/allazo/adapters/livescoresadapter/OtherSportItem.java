package com.allazo.adapters.livescoresadapter;

import com.mivovel.services.Game;

/**
 * Live score row of a game of any sport other than tennis.
 */
public class OtherSportItem extends Item {

    private Game game;

    public OtherSportItem(Game game) {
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
        return TYPE_GAME_OTHERSPORTS;
    }
}
