/*
 * Maps a MarchMadness XML element whose attributes are all plain strings: status, title, text,
 * URL, sport id and zip date. The object moves between components through a Parcel.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, unmapped attributes on MarchMadness are ignored.
 */
@Root(name = "MarchMadness", strict = false)
public class MarchMadness implements Parcelable {

    /**
     * Every attribute is optional, and a missing one leaves its field at an empty string rather
     * than null. Status is kept as raw text, so any check on it is a string comparison.
     */
    @Attribute(name = "Status", required = false)
    private String status = "";
    @Attribute(name = "MarchTitle", required = false)
    private String marchTitle = "";
    @Attribute(name = "MarchText", required = false)
    private String marchText = "";
    /**
     * Attribute names are case-sensitive, so MarchURL and sportID must match the XML exactly as
     * written.
     */
    @Attribute(name = "MarchURL", required = false)
    private String marchUrl = "";
    @Attribute(name = "sportID", required = false)
    private String sportId = "";
    @Attribute(name = "zipDate", required = false)
    private String zipDate = "";

    public MarchMadness() {
    }

    /**
     * The order must mirror writeToParcel: status, marchTitle, marchText, marchUrl, sportId,
     * zipDate. With six strings in a row, a single mismatch shifts every later value into the
     * wrong field, and no error is raised.
     */
    protected MarchMadness(Parcel in) {
        status = in.readString();
        marchTitle = in.readString();
        marchText = in.readString();
        marchUrl = in.readString();
        sportId = in.readString();
        zipDate = in.readString();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMarchTitle() {
        return marchTitle;
    }

    public void setMarchTitle(String marchTitle) {
        this.marchTitle = marchTitle;
    }

    public String getMarchText() {
        return marchText;
    }

    public void setMarchText(String marchText) {
        this.marchText = marchText;
    }

    public String getMarchUrl() {
        return marchUrl;
    }

    public void setMarchUrl(String marchUrl) {
        this.marchUrl = marchUrl;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getZipDate() {
        return zipDate;
    }

    public void setZipDate(String zipDate) {
        this.zipDate = zipDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field holding null is written as a null string and read back as null, so nulls set
        // through setters survive the round trip.
        dest.writeString(status);
        dest.writeString(marchTitle);
        dest.writeString(marchText);
        dest.writeString(marchUrl);
        dest.writeString(sportId);
        dest.writeString(zipDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarchMadness> CREATOR = new Creator<MarchMadness>() {
        @Override
        public MarchMadness createFromParcel(Parcel in) {
            return new MarchMadness(in);
        }

        @Override
        public MarchMadness[] newArray(int size) {
            return new MarchMadness[size];
        }
    };
}
