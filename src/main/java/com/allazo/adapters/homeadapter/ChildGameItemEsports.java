package com.allazo.adapters.homeadapter;

import com.mivovel.services.Game;

/*
 *  Holds data for a single child row in the home list.
 *  This is the esports game item that has not started yet.
 */
public class ChildGameItemEsports extends Item {
    private Game game;

    public ChildGameItemEsports(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_GAME_ROW_ESPORTS;
    }
}
