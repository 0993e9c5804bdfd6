/*
 * Holds a possibly empty list of Events parsed from repeated mEvent elements. The list goes into a
 * Parcel as a typed list and is rebuilt through Events.CREATOR.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class MarketEvents implements Parcelable {

    /**
     * The list is optional and inline, so mEvent elements sit directly under the parent. When none
     * appear, the list stays as its empty initializer.
     */
    @ElementList(inline = true, name = "mEvent", required = false)
    private ArrayList<Events> events = new ArrayList<>();

    public MarketEvents() {
    }

    protected MarketEvents(Parcel in) {
        // Rebuilds the list that writeTypedList wrote, keeping the same element order.
        events = in.createTypedArrayList(Events.CREATOR);
    }

    public ArrayList<Events> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Events> events) {
        this.events = events;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(events);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketEvents> CREATOR = new Creator<MarketEvents>() {
        @Override
        public MarketEvents createFromParcel(Parcel in) {
            return new MarketEvents(in);
        }

        @Override
        public MarketEvents[] newArray(int size) {
            return new MarketEvents[size];
        }
    };
}
