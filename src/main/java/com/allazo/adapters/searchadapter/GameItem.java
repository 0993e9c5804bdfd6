package com.allazo.adapters.searchadapter;

import com.mivovel.services.Game;

/**
 * A game whose team names match the search text. The row type picks the layout: TYPE_GAME_ROW,
 * TYPE_SOCCER_ROW or TYPE_TENNIS_ROW.
 */
public class GameItem extends Item {

    private Game game;
    private int typeItem;

    public GameItem(Game game, int typeItem) {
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
