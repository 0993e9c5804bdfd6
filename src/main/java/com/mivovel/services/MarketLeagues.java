/*
 * Collects a market's mLeague entries into a list and puts them into a Parcel as a typed list,
 * rebuilt with MLeague.CREATOR.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class MarketLeagues implements Parcelable {

    /**
     * The list is optional and inline, so mLeague elements appear directly under their parent
     * element. The empty initializer remains when there are none.
     */
    @ElementList(inline = true, name = "mLeague", required = false)
    private ArrayList<MLeague> mLeagues = new ArrayList<>();

    public MarketLeagues() {
    }

    protected MarketLeagues(Parcel in) {
        mLeagues = in.createTypedArrayList(MLeague.CREATOR);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers also change what
     * writeToParcel writes.
     */
    public ArrayList<MLeague> getmLeagues() {
        return mLeagues;
    }

    public void setmLeagues(ArrayList<MLeague> mLeagues) {
        this.mLeagues = mLeagues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mLeagues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketLeagues> CREATOR = new Creator<MarketLeagues>() {
        @Override
        public MarketLeagues createFromParcel(Parcel in) {
            return new MarketLeagues(in);
        }

        @Override
        public MarketLeagues[] newArray(int size) {
            return new MarketLeagues[size];
        }
    };
}
