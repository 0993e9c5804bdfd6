package com.allazo.adapters.homeadapter;

import com.mivovel.services.Game;

/*
 *  Holds data for a single child row in the home list.
 *  This is the live esports game item.
 */
public class ChildGameItemEsportsLive extends Item {
    private Game game;
    /**
     * Defaults to an empty string, but the constructor always overwrites it with whatever is
     * passed, null included.
     */
    private String leagueName = "";

    public ChildGameItemEsportsLive(Game game, String leagueName) {
        this.game = game;
        this.leagueName = leagueName;
    }

    public Game getGame() {
        return game;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_GAME_ROW_ESPORTS_LIVE;
    }
}
