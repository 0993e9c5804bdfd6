/*
 * Holds the list of marketInfo elements and carries it through a Parcel as a typed list. Each
 * MarketInfo in turn writes its own nested events and leagues.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class MarketsData implements Parcelable {

    /**
     * The list is optional and inline: when there are no marketInfo children, the field keeps its
     * empty list rather than becoming null.
     */
    @ElementList(inline = true, name = "marketInfo", required = false)
    private ArrayList<MarketInfo> marketInfos = new ArrayList<>();

    public MarketsData() {
    }

    protected MarketsData(Parcel in) {
        // Rebuilds each entry through MarketInfo.CREATOR, in the same order it was written.
        marketInfos = in.createTypedArrayList(MarketInfo.CREATOR);
    }

    public ArrayList<MarketInfo> getMarketInfos() {
        return marketInfos;
    }

    public void setMarketInfos(ArrayList<MarketInfo> marketInfos) {
        this.marketInfos = marketInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(marketInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketsData> CREATOR = new Creator<MarketsData>() {
        @Override
        public MarketsData createFromParcel(Parcel in) {
            return new MarketsData(in);
        }

        @Override
        public MarketsData[] newArray(int size) {
            return new MarketsData[size];
        }
    };
}
