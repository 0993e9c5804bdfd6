/*
 * Holds the Game entries that Simple XML reads from repeated Game elements, and carries them
 * between Android components as a Parcelable. writeToParcel stores the list with writeTypedList,
 * and the Parcel constructor rebuilds it with Game.CREATOR, so both sides must handle the same
 * type in the same order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class AllActiveGames implements Parcelable {
    /**
     * The list is inline, so Game elements sit directly under the parent element, and
     * required=false means a response with no Game element is accepted.
     */
    @ElementList(name = "Game", inline = true, required = false)
    private ArrayList<Game> games = new ArrayList<>();

    public AllActiveGames() {
    }

    protected AllActiveGames(Parcel in) {
        // Reads back exactly what writeToParcel wrote. Changing either side alone breaks
        // unparcelling.
        games = in.createTypedArrayList(Game.CREATOR);
    }

    public static final Creator<AllActiveGames> CREATOR = new Creator<AllActiveGames>() {
        @Override
        public AllActiveGames createFromParcel(Parcel in) {
            return new AllActiveGames(in);
        }

        @Override
        public AllActiveGames[] newArray(int size) {
            return new AllActiveGames[size];
        }
    };

    public ArrayList<Game> getGames() {
        return games;
    }

    public void setGames(ArrayList<Game> games) {
        this.games = games;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(games);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
