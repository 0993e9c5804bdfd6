/*
 * Team list read by Simple XML from repeated Team elements, plus a separate map from id to Team
 * for lookups, with both carried across Android Parcels.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Teams")
public class Teams implements Parcelable {
    @ElementList(name = "Team", inline = true, required = false)
    private ArrayList<Team> teamArrayList=new ArrayList<>();

    /**
     * Not annotated, so XML parsing leaves it empty; it must be filled through setTeamNamesHashMap
     * or the getter, and nothing here keeps it in step with the list.
     */
    private LinkedHashMap<String, Team> teamNamesHashMap=new LinkedHashMap<>();

    public LinkedHashMap<String, Team> getTeamNamesHashMap() {
        return teamNamesHashMap;
    }

    /**
     * The team of that id in the map, or an empty team, whose names are "", when the map has none.
     */
    public Team getTeam(String teamId) {
        Team team = teamNamesHashMap.get(teamId);
        // A new Team is built on each miss and is not added to the map, so two lookups of the same
        // missing id return different objects.
        return team != null ? team : new Team();
    }

    public void setTeamNamesHashMap(LinkedHashMap<String, Team> teamNamesHashMap) {
        this.teamNamesHashMap = teamNamesHashMap;
    }

    public ArrayList<Team> getTeamArrayList() {
        return teamArrayList;
    }

    public void setTeamArrayList(ArrayList<Team> teamArrayList) {
        this.teamArrayList = teamArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: the list first, then the map as a Serializable.
        dest.writeTypedList(this.teamArrayList);
        dest.writeSerializable(this.teamNamesHashMap);
    }

    public Teams() {
    }

    protected Teams(Parcel in) {
        this.teamArrayList = in.createTypedArrayList(Team.CREATOR);
        this.teamNamesHashMap = (LinkedHashMap<String, Team>) in.readSerializable();
    }

    public static final Creator<Teams> CREATOR = new Creator<Teams>() {
        @Override
        public Teams createFromParcel(Parcel source) {
            return new Teams(source);
        }

        @Override
        public Teams[] newArray(int size) {
            return new Teams[size];
        }
    };
}
