/*
 * Holds one market event read from XML by Simple and carries it between Android components as a
 * Parcelable. Both attributes are optional and default to empty strings.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One event of a market, e.g. <mEvent event_id="1001" position="3"/>. The position orders the
 * event in that market's lists.
 */
@Root(name = "mEvent", strict = false)
public class Events implements Parcelable {

    @Attribute(name = "event_id", required = false)
    private String eventId = "";
    @Attribute(name = "position", required = false)
    private String position = "";

    public Events() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, eventId then position.
     * Changing one order without the other swaps the two values.
     */
    protected Events(Parcel in) {
        eventId = in.readString();
        position = in.readString();
    }

    public String getEventId() {
        return eventId;
    }

    public String getPosition() {
        return position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds single instances and arrays through this field, so it must stay public
     * static final and keep this name.
     */
    public static final Creator<Events> CREATOR = new Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel in) {
            return new Events(in);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };
}
