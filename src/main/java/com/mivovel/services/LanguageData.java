/*
 * Groups seven nested objects mapped from the XML elements Sports, Leagues, betTypes, Teams,
 * Teasers, liveTerms and appLangTerms, and writes all of them to an Android Parcel so the whole
 * set can be passed as one value.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class LanguageData implements Parcelable {

    /**
     * These elements omit required=false, so Simple XML treats each one as mandatory and fails the
     * read when it is missing; the initializers only matter for objects built with the no-argument
     * constructor.
     */
    @Element(name = "Sports")
    private Sports sports = new Sports();
    @Element(name = "Leagues")
    private Leagues leagues = new Leagues();
    @Element(name = "betTypes")
    private BetTypes betTypes = new BetTypes();
    @Element(name = "Teams")
    private Teams teams = new Teams();
    @Element(name = "Teasers")
    private Teasers teasers = new Teasers();
    @Element(name = "liveTerms")
    private LiveTerms liveTerms = new LiveTerms();
    @Element(name = "appLangTerms")
    private AllTerms allTerms = new AllTerms();

    public Sports getSports() {
        return sports;
    }

    public void setSports(Sports sports) {
        this.sports = sports;
    }

    public Leagues getLeagues() {
        return leagues;
    }

    public void setLeagues(Leagues leagues) {
        this.leagues = leagues;
    }

    public BetTypes getBetTypes() {
        return betTypes;
    }

    public void setBetTypes(BetTypes betTypes) {
        this.betTypes = betTypes;
    }

    public Teams getTeams() {
        return teams;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    public Teasers getTeasers() {
        return teasers;
    }

    public void setTeasers(Teasers teasers) {
        this.teasers = teasers;
    }

    public LiveTerms getLiveTerms() {
        return liveTerms;
    }

    public void setLiveTerms(LiveTerms liveTerms) {
        this.liveTerms = liveTerms;
    }

    public AllTerms getAllTerms() {
        return allTerms;
    }

    public void setAllTerms(AllTerms allTerms) {
        this.allTerms = allTerms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all seven objects in a fixed order, each preceded by its class name, so the Parcel
     * constructor must read them in the same order. A null field is written as a null marker and
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sports, flags);
        dest.writeParcelable(leagues, flags);
        dest.writeParcelable(betTypes, flags);
        dest.writeParcelable(teams, flags);
        dest.writeParcelable(teasers, flags);
        dest.writeParcelable(liveTerms, flags);
        dest.writeParcelable(allTerms, flags);
    }

    public LanguageData() {

    }

    public static final Parcelable.Creator<LanguageData> CREATOR = new Parcelable.Creator<LanguageData>() {
        @Override
        public LanguageData createFromParcel(Parcel in) {
            return new LanguageData(in);
        }

        @Override
        public LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    };

    /**
     * Each read passes the class loader of the expected type so the stored class name can be
     * resolved. The order matches writeToParcel exactly, so reordering either side assigns values
     * to the wrong fields or breaks the read.
     */
    protected LanguageData(Parcel in) {
        sports = in.readParcelable(Sports.class.getClassLoader());
        leagues = in.readParcelable(Leagues.class.getClassLoader());
        betTypes = in.readParcelable(BetTypes.class.getClassLoader());
        teams = in.readParcelable(Teams.class.getClassLoader());
        teasers = in.readParcelable(Teasers.class.getClassLoader());
        liveTerms = in.readParcelable(LiveTerms.class.getClassLoader());
        allTerms = in.readParcelable(AllTerms.class.getClassLoader());
    }
}
