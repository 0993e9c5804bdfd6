/*
 * Wraps a single event id read from a nextGames element and puts it into a Parcel as one string.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "nextGames", strict = false)
public class NextGame implements Parcelable {

    /**
     * EventID is required, so a nextGames element without it fails to parse. strict=false only
     * relaxes unmapped attributes, not missing required ones.
     */
    @Attribute(name = "EventID")
    private String eventId = "";

    public NextGame() {
    }

    protected NextGame(Parcel in) {
        // A single string read, which mirrors the single write in writeToParcel.
        eventId = in.readString();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NextGame> CREATOR = new Creator<NextGame>() {
        @Override
        public NextGame createFromParcel(Parcel in) {
            return new NextGame(in);
        }

        @Override
        public NextGame[] newArray(int size) {
            return new NextGame[size];
        }
    };
}
