/*
 * Models one marketInfo element: a market id and short names as attributes, plus nested
 * marketEvents and marketLeagues sections. Simple XML fills it during parsing. It travels through
 * a Parcel as two strings followed by the two nested Parcelables.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class MarketInfo implements Parcelable {

    /**
     * The attribute short_names is stored in a field named shortName; only the XML name given in
     * the annotation has to match the feed.
     */
    @Attribute(name = "market_id", required = false)
    private String marketId = "";
    @Attribute(name = "short_names", required = false)
    private String shortName = "";
    /**
     * marketEvents starts as an empty MarketEvents, so it is never null after a parse, even when
     * the element is missing.
     */
    @Element(name = "marketEvents", required = false)
    private MarketEvents marketEvents = new MarketEvents();
    /**
     * marketLeagues has no initializer and stays null when the marketLeagues element is absent, so
     * callers must check it before use.
     */
    @Element(name = "marketLeagues", required = false)
    private MarketLeagues marketLeagues;

    public MarketInfo() {
    }

    protected MarketInfo(Parcel in) {
        // Reads marketId, shortName, then marketLeagues before marketEvents, matching
        // writeToParcel. A null marketLeagues written there comes back as null here.
        marketId = in.readString();
        shortName = in.readString();
        marketLeagues = in.readParcelable(MarketLeagues.class.getClassLoader());
        marketEvents = in.readParcelable(MarketEvents.class.getClassLoader());
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public MarketLeagues getMarketLeagues() {
        return marketLeagues;
    }

    public void setMarketLeagues(MarketLeagues marketLeagues) {
        this.marketLeagues = marketLeagues;
    }

    public MarketEvents getMarketEvents() {
        return marketEvents;
    }

    public void setMarketEvents(MarketEvents marketEvents) {
        this.marketEvents = marketEvents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marketId);
        dest.writeString(shortName);
        dest.writeParcelable(marketLeagues, flags);
        dest.writeParcelable(marketEvents, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketInfo> CREATOR = new Creator<MarketInfo>() {
        @Override
        public MarketInfo createFromParcel(Parcel in) {
            return new MarketInfo(in);
        }

        @Override
        public MarketInfo[] newArray(int size) {
            return new MarketInfo[size];
        }
    };
}
