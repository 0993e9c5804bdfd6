/*
 * Collects featured games, featured leagues, upcoming games, live esports games, notifications and
 * two sponsor objects into one holder that can cross Android Parcel boundaries. It has no XML
 * mapping, so callers fill it through setters. The lists start empty, while the sponsor objects
 * and MarchMadnessNew start null.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeListData implements Parcelable {

    private ArrayList<Game> featuredGames = new ArrayList<>();
    private ArrayList<League> featuredLeagues = new ArrayList<>();
    private ArrayList<Game> upcomingGames = new ArrayList<>();
    private HomeNotificationSponsor homeNotificationSponsor;
    private ArrayList<Notification> homeNotifications = new ArrayList<>();
    private WelcomeSponsorNotification welcomeSponsorNotification;
    private MarchMadnessNew marchMadnessNew;
    private ArrayList<Game> liveEsportsGames = new ArrayList<>();

    public ArrayList<Game> getLiveEsportsGames() {
        return liveEsportsGames;
    }

    public void setLiveEsportsGames(ArrayList<Game> liveEsportsGames) {
        this.liveEsportsGames = liveEsportsGames;
    }

    public MarchMadnessNew getMarchMadnessNew() {
        return marchMadnessNew;
    }

    public void setMarchMadnessNew(MarchMadnessNew marchMadnessNew) {
        this.marchMadnessNew = marchMadnessNew;
    }

    public ArrayList<Notification> getHomeNotifications() {
        return homeNotifications;
    }

    public void setHomeNotifications(ArrayList<Notification> homeNotifications) {
        this.homeNotifications = homeNotifications;
    }

    /**
     * Empty constructor for callers that build the holder through setters.
     */
    public HomeListData() {

    }

    public ArrayList<Game> getFeaturedGames() {
        return featuredGames;
    }

    public void setFeaturedGames(ArrayList<Game> featuredGames) {
        this.featuredGames = featuredGames;
    }

    public ArrayList<League> getFeaturedLeagues() {
        return featuredLeagues;
    }

    public void setFeaturedLeagues(ArrayList<League> featuredLeagues) {
        this.featuredLeagues = featuredLeagues;
    }

    public ArrayList<Game> getUpcomingGames() {
        return upcomingGames;
    }

    public void setUpcomingGames(ArrayList<Game> upcomingGames) {
        this.upcomingGames = upcomingGames;
    }

    public HomeNotificationSponsor getHomeNotificationSponsor() {
        return homeNotificationSponsor;
    }

    public void setHomeNotificationSponsor(HomeNotificationSponsor homeNotificationSponsor) {
        this.homeNotificationSponsor = homeNotificationSponsor;
    }

    public WelcomeSponsorNotification getWelcomeSponsorNotification() {
        return welcomeSponsorNotification;
    }

    public void setWelcomeSponsorNotification(WelcomeSponsorNotification welcomeSponsorNotification) {
        this.welcomeSponsorNotification = welcomeSponsorNotification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the three typed lists, in the order featured games, featured leagues, upcoming
     * games. Each element is written without a class name, which is why the reader must supply the
     * matching CREATOR. A null list is written with length -1 and read back as null.
     * Notifications, sponsors, MarchMadnessNew and live esports games are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(featuredGames);
        dest.writeTypedList(featuredLeagues);
        dest.writeTypedList(upcomingGames);
    }

    public static final Parcelable.Creator<HomeListData> CREATOR = new Parcelable.Creator<HomeListData>() {
        @Override
        public HomeListData createFromParcel(Parcel in) {
            return new HomeListData(in);
        }

        @Override
        public HomeListData[] newArray(int size) {
            return new HomeListData[size];
        }
    };

    /**
     * Reads the lists in the same order as writeToParcel. Fields not read keep their initializers,
     * so a rebuilt copy has empty homeNotifications and liveEsportsGames lists and null sponsor
     * and MarchMadnessNew objects.
     */
    protected HomeListData(Parcel in) {
        featuredGames = in.createTypedArrayList(Game.CREATOR);
        featuredLeagues = in.createTypedArrayList(League.CREATOR);
        upcomingGames = in.createTypedArrayList(Game.CREATOR);
    }

}
