package com.allazo.adapters.homeadapter;

import com.mivovel.services.Game;

/*
 *  Holds data for a single game row in the home list.
 *  The row type is chosen by the caller: TYPE_GAME_ROW, TYPE_TENNIS_ROW or TYPE_GAME_SOCCER_ROW.
 */
public class ChildGameItem extends Item {
    private Game game;
    private int typeItem;

    public ChildGameItem(Game game, int typeItem) {
        this.game = game;
        this.typeItem = typeItem;
    }

    public Game getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return typeItem;
    }
}
