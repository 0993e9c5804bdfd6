package com.allazo.adapters.gameadapter;

import com.mivovel.services.Game;
import com.mivovel.services.Odd;

import java.util.ArrayList;

/**
 * The game's main three-way market (home, away, draw) shown on top of its odds list. Reports
 * TYPE_HEADER.
 */
public class GameHeaderRow extends Item {

    private Game game;
    private ArrayList<Odd> odds;

    public GameHeaderRow(Game game, ArrayList<Odd> odds) {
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
        return Item.TYPE_HEADER;
    }
}
