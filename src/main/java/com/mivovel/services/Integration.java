/*
 * Holds one integration element parsed by Simple XML and lets it travel between Android components
 * as a Parcelable. Parsing fills the fields, and each one stays "" when its element is absent.
 * writeToParcel and the Parcel constructor then copy the same eight strings in one fixed order,
 * and CREATOR is what the platform calls to rebuild an instance. Only the icon and the URL have
 * setters, so those two are the only values a caller can replace after parsing.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One sponsor integration of the user, with the same child element names as SponsorInfo.
 * balance is the user's real money balance there ("" when unknown) and newUser "1" marks a
 * new account. Parcelable, to be handed to the integration web view dialog.
 */
@Root(name = "integration", strict = false)
public class Integration implements Parcelable {

    @Element(name = "sponsor_id", required = false)
    private String sponsorId = "";
    @Element(name = "sponsor_name", required = false)
    private String sponsorName = "";
    @Element(name = "sponsor_icon", required = false)
    private String sponsorIcon = "";
    @Element(name = "sponsor_icon_ts", required = false)
    private String sponsorIconTimeStamp = "";
    @Element(name = "sponsor_url", required = false)
    private String sponsorUrl = "";
    @Element(name = "integration_type", required = false)
    private String integrationType = "";
    @Element(name = "balance", required = false)
    private String balance = "";
    @Element(name = "new_user", required = false)
    private String newUser = "";

    public Integration() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    protected Integration(Parcel in) {
        sponsorId = in.readString();
        sponsorName = in.readString();
        sponsorIcon = in.readString();
        sponsorIconTimeStamp = in.readString();
        sponsorUrl = in.readString();
        integrationType = in.readString();
        balance = in.readString();
        newUser = in.readString();
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }

    /**
     * Lets a caller swap the icon after parsing, and writeToParcel carries the changed value
     * along.
     */
    public void setSponsorIcon(String sponsorIcon) {
        this.sponsorIcon = sponsorIcon;
    }

    public String getSponsorIconTimeStamp() {
        return sponsorIconTimeStamp;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getIntegrationType() {
        return integrationType;
    }

    public String getBalance() {
        return balance;
    }

    public String getNewUser() {
        return newUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sponsorId);
        dest.writeString(sponsorName);
        dest.writeString(sponsorIcon);
        dest.writeString(sponsorIconTimeStamp);
        dest.writeString(sponsorUrl);
        dest.writeString(integrationType);
        dest.writeString(balance);
        dest.writeString(newUser);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field under exactly this name, because the platform
     * looks it up when unparcelling.
     */
    public static final Creator<Integration> CREATOR = new Creator<Integration>() {
        @Override
        public Integration createFromParcel(Parcel in) {
            return new Integration(in);
        }

        @Override
        public Integration[] newArray(int size) {
            return new Integration[size];
        }
    };
}
