/*
 * Holds the same collections as SortedData, without the won/lost counter, but its Parcelable form
 * carries all ten, so the whole data set survives a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order: sports, app terms, live terms, home list data,
 * teasers, live betting games, live scores games, all seted games, parlay notifications, streak
 * leagues. Typed lists go through each element type's CREATOR, while the three maps go through
 * Java serialization.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SortedDataWidget implements Parcelable {
    private ArrayList<Sport> sportBooks;

    private LinkedHashMap<String,String> appTerms;
    private LinkedHashMap<String,String> liveTerms;
    private HomeListData homeListData;
    private ArrayList<Teaser> teasers;

    private ArrayList<Game> liveBettingGames;
    private ArrayList<Game> liveScoresGames;

    private ArrayList<Game> allSetedGames;

    private ArrayList<ParlayNotif> parlayNotifs;

    /**
     * Written with writeSerializable, so the map and every game list inside it must be
     * Serializable to parcel.
     */
    private LinkedHashMap<String,ArrayList<Game>> streakLeagues;

    /**
     * Every collection starts empty rather than null, so a parcel written from a fresh object
     * carries empty lists and maps.
     */
    public SortedDataWidget() {
        this.sportBooks = new ArrayList<>();
        this.appTerms = new LinkedHashMap<>();
        this.liveTerms = new LinkedHashMap<>();
        this.homeListData = new HomeListData();
        this.teasers = new ArrayList<>();
        this.liveBettingGames = new ArrayList<>();
        this.liveScoresGames = new ArrayList<>();
        this.allSetedGames = new ArrayList<>();
        this.parlayNotifs = new ArrayList<>();
        this.streakLeagues = new LinkedHashMap<>();
    }

    public LinkedHashMap<String, ArrayList<Game>> getStreakLeagues() {
        return streakLeagues;
    }

    public void setStreakLeagues(LinkedHashMap<String, ArrayList<Game>> streakLeagues) {
        this.streakLeagues = streakLeagues;
    }

    public ArrayList<ParlayNotif> getParlayNotifs() {
        return parlayNotifs;
    }

    public void setParlayNotifs(ArrayList<ParlayNotif> parlayNotifs) {
        this.parlayNotifs = parlayNotifs;
    }

    public ArrayList<Game> getAllSetedGames() {
        return allSetedGames;
    }

    public void setAllSetedGames(ArrayList<Game> allSetedGames) {
        this.allSetedGames = allSetedGames;
    }

    public LinkedHashMap<String, String> getLiveTerms() {
        return liveTerms;
    }

    public void setLiveTerms(LinkedHashMap<String, String> liveTerms) {
        this.liveTerms = liveTerms;
    }

    public ArrayList<Game> getLiveBettingGames() {
        return liveBettingGames;
    }

    public void setLiveBettingGames(ArrayList<Game> liveBettingGames) {
        this.liveBettingGames = liveBettingGames;
    }

    public ArrayList<Game> getLiveScoresGames() {
        return liveScoresGames;
    }

    public void setLiveScoresGames(ArrayList<Game> liveScoresGames) {
        this.liveScoresGames = liveScoresGames;
    }

    public ArrayList<Teaser> getTeasers() {
        return teasers;
    }

    public void setTeasers(ArrayList<Teaser> teasers) {
        this.teasers = teasers;
    }

    public ArrayList<Sport> getSportBooks() {
        return sportBooks;
    }

    public void setSportBooks(ArrayList<Sport> sportBooks) {
        this.sportBooks = sportBooks;
    }

    public LinkedHashMap<String, String> getAppTerms() {
        return appTerms;
    }

    public void setAppTerms(LinkedHashMap<String, String> appTerms) {
        this.appTerms = appTerms;
    }

    public HomeListData getHomeListData() {
        return homeListData;
    }

    public void setHomeListData(HomeListData homeListData) {
        this.homeListData = homeListData;
    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor line by line. writeTypedList uses each
        // element's own writeToParcel, and the reader pairs it with that element's CREATOR.
        dest.writeTypedList(sportBooks);
        dest.writeSerializable(appTerms);
        dest.writeSerializable(liveTerms);
        dest.writeParcelable(homeListData, flags);
        dest.writeTypedList(teasers);
        dest.writeTypedList(liveBettingGames);
        dest.writeTypedList(liveScoresGames);
        dest.writeTypedList(allSetedGames);
        dest.writeTypedList(parlayNotifs);
        dest.writeSerializable(streakLeagues);
    }
    /**
     * Parcel readers rebuild instances through the protected Parcel constructor below.
     */
    public static final Creator<SortedDataWidget> CREATOR = new Creator<SortedDataWidget>() {
        @Override
        public SortedDataWidget createFromParcel(Parcel in) {
            return new SortedDataWidget(in);
        }

        @Override
        public SortedDataWidget[] newArray(int size) {
            return new SortedDataWidget[size];
        }
    };

    /**
     * Reads back in write order; the casts on readSerializable are unchecked and expect the same
     * map types that were written.
     */
    protected SortedDataWidget(Parcel in) {
        sportBooks = in.createTypedArrayList(Sport.CREATOR);
        appTerms = (LinkedHashMap<String, String>) in.readSerializable();
        liveTerms = (LinkedHashMap<String, String>) in.readSerializable();
        homeListData = in.readParcelable(HomeListData.class.getClassLoader());
        teasers = in.createTypedArrayList(Teaser.CREATOR);
        // These three game lists share Game.CREATOR; only their position in the stream tells them
        // apart.
        liveBettingGames = in.createTypedArrayList(Game.CREATOR);
        liveScoresGames = in.createTypedArrayList(Game.CREATOR);
        allSetedGames = in.createTypedArrayList(Game.CREATOR);
        parlayNotifs = in.createTypedArrayList(ParlayNotif.CREATOR);
        streakLeagues = (LinkedHashMap<String, ArrayList<Game>>) in.readSerializable();
    }
}
