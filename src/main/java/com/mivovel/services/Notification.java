/*
 * Describes one notification element, whose id, type, dismissable flag, title, icon, text and
 * sponsor marker are all held as strings, plus an isShowed value that exists only in the app.
 * Simple XML fills the annotated attributes. The object is copied between components through a
 * Parcel that carries isShowed along with them.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, notification elements may carry attributes that this class does not
 * map.
 */
@Root(name = "notification", strict = false)
public class Notification implements Parcelable {

    @Attribute(name = "ID", required = false)
    private String ID = "";
    @Attribute(name = "type", required = false)
    private String type = "";
    @Attribute(name = "dismissable", required = false)
    private String dismissable = "";
    @Attribute(name = "title", required = false)
    private String title = "";
    @Attribute(name = "icon", required = false)
    private String icon = "";
    /**
     * The XML attribute is named sponsor, while the field and its accessors use sponsorActive;
     * only the annotation name must match the feed.
     */
    @Attribute(name = "sponsor", required = false)
    private String sponsorActive = "";

    /**
     * This field is not annotated, so parsing never sets it. Each parsed notification starts at
     * "0", and only setIsShowed or a Parcel read changes it.
     */
    private String isShowed = "0";

    /**
     * Unlike the other attributes, text has no initializer, so when the attribute is missing
     * getText returns null rather than an empty string.
     */
    @Attribute(name = "text", required = false)
    private String text;

    public Notification() {
    }

    /**
     * Must match writeToParcel's order: ID, type, dismissable, title, icon, text, isShowed,
     * sponsorActive. All are strings, so a mismatch shifts values without error.
     */
    protected Notification(Parcel in) {
        ID = in.readString();
        type = in.readString();
        dismissable = in.readString();
        title = in.readString();
        icon = in.readString();
        text = in.readString();
        isShowed = in.readString();
        sponsorActive = in.readString();
    }

    public String getSponsorActive() {
        return sponsorActive;
    }

    public void setSponsorActive(String sponsorActive) {
        this.sponsorActive = sponsorActive;
    }

    public String getIsShowed() {
        return isShowed;
    }

    /**
     * writeToParcel writes the new value, so a notification marked here keeps that state when it
     * is passed through a Parcel.
     */
    public void setIsShowed(String isShowed) {
        this.isShowed = isShowed;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDismissable() {
        return dismissable;
    }

    public void setDismissable(String dismissable) {
        this.dismissable = dismissable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that the Parcel constructor reads back. Any new field must be
        // added at the same position on both sides.
        dest.writeString(ID);
        dest.writeString(type);
        dest.writeString(dismissable);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(text);
        dest.writeString(isShowed);
        dest.writeString(sponsorActive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
