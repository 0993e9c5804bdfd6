/*
 * Top-level model for a MainGameData XML document, with one child element per section: header,
 * sports, odds worth betting, streak leagues, active games, markets, coming-up and language data.
 * Simple XML fills the fields from those elements. The class also implements Parcelable so that a
 * parsed document can be handed between Android components. writeToParcel and the Parcel
 * constructor must walk the sections in the same order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, unmapped elements and attributes under MainGameData are tolerated.
 */
@Root(name = "MainGameData", strict = false)
public class MainXml implements Parcelable {

    /**
     * Header is required, so a document without a Header element fails to parse.
     */
    @Element(name = "Header")
    private Header header = new Header();
    /**
     * Optional sections start as empty objects, so when the element is absent the getter still
     * returns an empty section rather than null.
     */
    @Element(name = "AllSports", required = false)
    private AllSports allSports = new AllSports();
    @Element(name = "oddsWorthBetting", required = false)
    private OddsWorthBetting oddsWorthBetting = new OddsWorthBetting();
    @Element(name = "streakLeagues", required = false)
    private StreakLeagues streakLeagues = new StreakLeagues();
    /**
     * Like Header, AllActiveGames has no required=false and must be present in the document.
     */
    @Element(name = "AllActiveGames")
    private AllActiveGames allActiveGames = new AllActiveGames();
    @Element(name = "marketsData", required = false)
    private MarketsData marketsData = new MarketsData();
    /**
     * The XML element is spelled commingUp, and the name must match the feed exactly; correcting
     * the spelling here would stop this section from being read.
     */
    @Element(name = "commingUp", required = false)
    private ComingUp comingUp = new ComingUp();
    @Element(name = "languageData", required = false)
    private LanguageData languageData = new LanguageData();

    public MainXml() {
    }

    /**
     * Sections are read in the order header, allSports, allActiveGames, marketsData, comingUp,
     * languageData. Each read passes its own class's loader so that the nested CREATOR can be
     * found.
     */
    protected MainXml(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
        allSports = in.readParcelable(AllSports.class.getClassLoader());
        allActiveGames = in.readParcelable(AllActiveGames.class.getClassLoader());
        marketsData = in.readParcelable(MarketsData.class.getClassLoader());
        comingUp = in.readParcelable(ComingUp.class.getClassLoader());
        languageData = in.readParcelable(LanguageData.class.getClassLoader());
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public AllSports getAllSports() {
        return allSports;
    }

    public void setAllSports(AllSports allSports) {
        this.allSports = allSports;
    }

    public OddsWorthBetting getOddsWorthBetting() {
        return oddsWorthBetting;
    }

    public void setOddsWorthBetting(OddsWorthBetting oddsWorthBetting) {
        this.oddsWorthBetting = oddsWorthBetting;
    }

    public StreakLeagues getStreakLeagues() {
        return streakLeagues;
    }

    public void setStreakLeagues(StreakLeagues streakLeagues) {
        this.streakLeagues = streakLeagues;
    }

    public AllActiveGames getAllActiveGames() {
        return allActiveGames;
    }

    public void setAllActiveGames(AllActiveGames allActiveGames) {
        this.allActiveGames = allActiveGames;
    }

    public MarketsData getMarketsData() {
        return marketsData;
    }

    public void setMarketsData(MarketsData marketsData) {
        this.marketsData = marketsData;
    }

    public ComingUp getComingUp() {
        return comingUp;
    }

    public void setComingUp(ComingUp comingUp) {
        this.comingUp = comingUp;
    }

    public LanguageData getLanguageData() {
        return languageData;
    }

    public void setLanguageData(LanguageData languageData) {
        this.languageData = languageData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down unchanged to each nested section, and the order written here
        // is the order the constructor reads back.
        dest.writeParcelable(header, flags);
        dest.writeParcelable(allSports, flags);
        dest.writeParcelable(allActiveGames, flags);
        dest.writeParcelable(marketsData, flags);
        dest.writeParcelable(comingUp, flags);
        dest.writeParcelable(languageData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainXml> CREATOR = new Creator<MainXml>() {
        @Override
        public MainXml createFromParcel(Parcel in) {
            return new MainXml(in);
        }

        @Override
        public MainXml[] newArray(int size) {
            return new MainXml[size];
        }
    };
}
