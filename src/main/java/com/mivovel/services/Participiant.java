/*
 * Holds the list of Team elements found inline under a parent element and passes the whole list
 * through a Parcel as typed ParticipiantGame entries.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Participiant implements Parcelable {
    /**
     * With required=true, Simple XML fails the read when no Team element is present, unlike the
     * optional fields elsewhere in these types.
     */
    @ElementList(inline = true,name = "Team",required = true)
    private ArrayList<ParticipiantGame> participiants = new ArrayList<>();

    public ArrayList<ParticipiantGame> getParticipiants() {
        return participiants;
    }

    public void setParticipiants(ArrayList<ParticipiantGame> participiants) {
        this.participiants = participiants;
    }
    public Participiant()
    {

    }

    protected Participiant(Parcel in) {
        // createTypedArrayList pairs with writeTypedList below and rebuilds each entry through
        // ParticipiantGame.CREATOR; a null list written there reads back as null.
        participiants = in.createTypedArrayList(ParticipiantGame.CREATOR);
    }

    public static final Creator<Participiant> CREATOR = new Creator<Participiant>() {
        @Override
        public Participiant createFromParcel(Parcel in) {
            return new Participiant(in);
        }

        @Override
        public Participiant[] newArray(int size) {
            return new Participiant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(participiants);
    }
}
