/*
 * Container for parsed sportsbook data: sports, two term maps, home list data, teasers, several
 * game lists, parlay notifications, games grouped under string keys, and a count of won or lost
 * bets. The no-argument constructor gives every collection an empty instance, so a fresh object
 * returns no null collection until a setter replaces one. Its Parcelable form carries only the
 * sports, app terms, home list data and teasers, in that order. An object rebuilt from a parcel
 * has null for the other collections and 0 for the count.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SortedData implements Parcelable {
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
     * Each string key maps to an ordered list of games; LinkedHashMap iterates in insertion order.
     */
    private LinkedHashMap<String,ArrayList<Game>> streakLeagues;


    /**
     * Number of won or lost bets
     */
    private int numWonLostBets = 0;


    public SortedData() {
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
        this.numWonLostBets = 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every read that follows. Fields not read here keep Java defaults: null
     * collections and a count of 0.
     */
    protected SortedData(Parcel in) {
        sportBooks = in.createTypedArrayList(Sport.CREATOR);
        // Unchecked cast of the Serializable read back; writeToParcel wrote a LinkedHashMap at
        // this position.
        appTerms = (LinkedHashMap<String, String>) in.readSerializable();
        homeListData = in.readParcelable(HomeListData.class.getClassLoader());
        teasers = in.createTypedArrayList(Teaser.CREATOR);
    }

    public int getNumWonLostBets() {
        return numWonLostBets;
    }

    public void setNumWonLostBets(int numWonLostBets) {
        this.numWonLostBets = numWonLostBets;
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
        dest.writeTypedList(sportBooks);
        dest.writeSerializable(appTerms);
        dest.writeParcelable(homeListData, flags);
        dest.writeTypedList(teasers);
    }
    /**
     * Parcel readers use this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<SortedData> CREATOR = new Creator<SortedData>() {
        @Override
        public SortedData createFromParcel(Parcel in) {
            return new SortedData(in);
        }

        @Override
        public SortedData[] newArray(int size) {
            return new SortedData[size];
        }
    };
}
