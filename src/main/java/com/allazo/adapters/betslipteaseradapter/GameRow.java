package com.allazo.adapters.betslipteaseradapter;

import com.mivovel.services.Game;

/**
 * Row for one game of the slip, bound by bindGameRow.
 */
public class GameRow extends Item {

    private Game game;

    public GameRow(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_ROW;
    }
}
