/*
 * List entry pairing a Game with its league label, reported to GamesEsportAdapter as the live game
 * row type.
 */
package com.allazo.esports.adapters.games;

import com.allazo.adapters.gamesadapter.Item;
import com.mivovel.services.Game;

public class GamesLiveRow extends Item {


    private String leagueName = "";

    private Game game;

    public Game getGame() {
        return game;
    }

    public GamesLiveRow(Game game, String leagueName)
    {

        this.game = game;

        this.leagueName = leagueName;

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

    /**
     * Returns 3, which the adapter maps to GAMES_ROW_LIVE and binds through bindGameLiveRow.
     */
    @Override
    public int getTypeItem() {
        return 3;
    }
}
