package com.allazo.adapters.realmoneyadapter;

/**
 * List row of type TYPE_GAME_MODE that holds the text of the "play the game" choice.
 */
public class GameModeItem extends Item {

    String txt;

    public GameModeItem(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_MODE;
    }
}
