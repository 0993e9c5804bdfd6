package com.allazo.adapters.parlaydetailsadapter;

import com.mivovel.services.Game;

/**
 * One game of the wager in the parlay details list; always reports Item.CHILD.
 */
public class Child extends Item {

    private Game game;

    public Child(Game game) {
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
        return Item.CHILD;
    }
}
