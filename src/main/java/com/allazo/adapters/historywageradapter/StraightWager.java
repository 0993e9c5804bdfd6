/*
 * Wraps one Wager as a straight-type row in the history list, along with two pieces of mutable row
 * state: a clicked flag that starts false and a response string that starts empty.
 */
package com.allazo.adapters.historywageradapter;

import com.mivovel.services.Wager;

/*
 *  Holds data for a single straight wager row in the wager history list.
 */
public class StraightWager extends Item {

    /**
     * Public, so callers can change it directly or through setClicked with the same effect.
     */
    public boolean clicked = false;
    public String response = "";

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Package-private, so classes in this package can read it without getWager.
     */
    Wager wager;

    public StraightWager(Wager wager) {
        this.wager = wager;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_STRAIGHT;
    }

    public Wager getWager() {
        return wager;
    }

    public void setWager(Wager wager) {
        this.wager = wager;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
