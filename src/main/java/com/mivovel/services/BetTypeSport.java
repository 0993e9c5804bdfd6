/*
 * Pairs one sport's SportID attribute with an ordered map of bet type ids to names taken from
 * BetType entries. Parcelling writes the map as a Serializable and then the id string, and the
 * Parcel constructor reads them back in that same order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;

public class BetTypeSport implements Parcelable {
    /**
     * Each BetType element supplies the key from its TypeID attribute and the value from its
     * TypeName attribute. Insertion order follows the document.
     */
    @ElementMap(entry = "BetType", key = "TypeID", value = "TypeName",
            attribute = true, inline = true)
    private LinkedHashMap<String, String> betTypes = new LinkedHashMap<>();

    /**
     * Unlike most attributes in this package, it is not marked required=false, so Simple XML
     * treats a missing SportID as an error.
     */
    @Attribute(name = "SportID")
    private String sportID = "";

    public BetTypeSport() {
    }

    protected BetTypeSport(Parcel in) {
        // The map must be read before the string, mirroring writeToParcel.
        betTypes = (LinkedHashMap) in.readSerializable();
        sportID = in.readString();
    }

    public static final Creator<BetTypeSport> CREATOR = new Creator<BetTypeSport>() {
        @Override
        public BetTypeSport createFromParcel(Parcel in) {
            return new BetTypeSport(in);
        }

        @Override
        public BetTypeSport[] newArray(int size) {
            return new BetTypeSport[size];
        }
    };

    public String getSportID() {
        return sportID;
    }

    public void setSportID(String sportID) {
        this.sportID = sportID;
    }

    public LinkedHashMap<String, String> getBetTypes() {
        return betTypes;
    }

    public void setBetTypes(LinkedHashMap<String, String> betTypes) {
        this.betTypes = betTypes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(betTypes);
        dest.writeString(sportID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
