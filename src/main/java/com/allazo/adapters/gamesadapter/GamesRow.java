package com.allazo.adapters.gamesadapter;

import com.mivovel.services.Game;

/**
 * List entry holding one game. The row type picks the layout: TYPE_ROW, TYPE_GAME_SOCCER_ROW or
 * TYPE_TENNIS_ROW.
 */
public class GamesRow extends Item {

    private Game game;
    private int typeItem;
    private String leagueId = "";

    public GamesRow(Game game, int typeItem) {
        this.game = game;
        this.typeItem = typeItem;
    }

    /**
     * A plain game row of the given league.
     */
    public GamesRow(Game game, String leagueId) {
        this.game = game;
        this.leagueId = leagueId;
        this.typeItem = Item.TYPE_ROW;
    }

    public Game getGame() {
        return game;
    }

    public String getLeagueId() {
        return leagueId;
    }

    @Override
    public int getTypeItem() {
        return typeItem;
    }
}
