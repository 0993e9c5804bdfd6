package com.allazo.adapters.gameadapter;

import com.mivovel.services.Game;
import com.mivovel.services.Odd;

import java.util.ArrayList;

/**
 * One two-way market of the game (home and away odd with their lines). Reports TYPE_ROW.
 */
public class GameChildRow extends Item {

    private Game game;
    private ArrayList<Odd> odds;

    public GameChildRow(Game game, ArrayList<Odd> odds) {
        this.game = game;
        this.odds = odds;
    }

    public Game getGame() {
        return game;
    }

    public ArrayList<Odd> getOdds() {
        return odds;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ROW;
    }
}
