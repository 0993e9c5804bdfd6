/*
 * Holds the NextGame entries read from repeated nextGames elements and parcels them. writeToParcel
 * and the Parcel constructor use writeTypedList and NextGame.CREATOR, so both must agree on type
 * and order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class ComingUp implements Parcelable {
    /**
     * Inline and optional, so an empty or missing set of nextGames elements leaves an empty list.
     */
    @ElementList(name = "nextGames", inline = true, required = false)
    private ArrayList<NextGame> nextGames = new ArrayList<>();

    public ComingUp() {
    }

    protected ComingUp(Parcel in) {
        nextGames = in.createTypedArrayList(NextGame.CREATOR);
    }

    public static final Creator<ComingUp> CREATOR = new Creator<ComingUp>() {
        @Override
        public ComingUp createFromParcel(Parcel in) {
            return new ComingUp(in);
        }

        @Override
        public ComingUp[] newArray(int size) {
            return new ComingUp[size];
        }
    };

    public ArrayList<NextGame> getNextGames() {
        return nextGames;
    }

    public void setNextGames(ArrayList<NextGame> nextGames) {
        this.nextGames = nextGames;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(nextGames);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
