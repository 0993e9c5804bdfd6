/*
 * Carries a parlay result notice: four attributes come from a parlay XML element, and title, text,
 * type and two nested objects are set by code afterwards. It crosses Android component boundaries
 * as a Parcelable, and writeToParcel and the Parcel constructor must keep the same field order,
 * with the seven strings first and the two nested Parcelables last.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "parlay",strict = false)
public class ParlayNotif implements Parcelable {

    /**
     * The four XML attributes are optional and fall back to empty strings; strict=false lets the
     * parser skip anything else on the element.
     */
    @Attribute(name = "parlay_id",required = false)
    private String parlayId = "";
    @Attribute(name = "bet_result",required = false)
    private String betResult = "";
    @Attribute(name = "bet_amount",required = false)
    private String betAmount = "";
    @Attribute(name = "bet_win",required = false)
    private String betWin = "";
    private String title = "";
    private String text = "";
    private String type = "";
    /**
     * Both start null and stay null until a setter is called, so readers of getMarchMadness and
     * getUserNotification must handle null.
     */
    private MarchMadness marchMadness;
    private Notification notification;

    /**
     * The accessors say UserNotification while the field is notification; both refer to the same
     * object.
     */
    public Notification getUserNotification() {
        return notification;
    }

    public void setUserNotification(Notification userNotification) {
        this.notification = userNotification;
    }

    public MarchMadness getMarchMadness() {
        return marchMadness;
    }

    public void setMarchMadness(MarchMadness marchMadness) {
        this.marchMadness = marchMadness;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParlayId() {
        return parlayId;
    }

    public void setParlayId(String parlayId) {
        this.parlayId = parlayId;
    }

    public String getBetResult() {
        return betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetWin() {
        return betWin;
    }

    public void setBetWin(String betWin) {
        this.betWin = betWin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    public ParlayNotif()
    {

    }

    /**
     * readParcelable needs a class loader able to find each nested class, so each uses its own
     * class's loader; a null written by writeParcelable reads back as null.
     */
    protected ParlayNotif(Parcel in) {
        parlayId = in.readString();
        betResult = in.readString();
        betAmount = in.readString();
        betWin = in.readString();
        title = in.readString();
        text = in.readString();
        type = in.readString();
        marchMadness = in.readParcelable(MarchMadness.class.getClassLoader());
        notification = (Notification)in.readParcelable(Notification.class.getClassLoader());
    }

    public static final Creator<ParlayNotif> CREATOR = new Creator<ParlayNotif>() {
        @Override
        public ParlayNotif createFromParcel(Parcel in) {
            return new ParlayNotif(in);
        }

        @Override
        public ParlayNotif[] newArray(int size) {
            return new ParlayNotif[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parlayId);
        dest.writeString(betResult);
        dest.writeString(betAmount);
        dest.writeString(betWin);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(type);
        // flags are passed on so the nested objects are written in the same context as the outer
        // call.
        dest.writeParcelable(marchMadness, flags);
        dest.writeParcelable(notification,flags);
    }
}
