/*
 * Carries per-sport display data (URL, icon time stamp, status, teaser and order values) parsed
 * from SportInfo XML attributes, and passes it between Android components as a Parcelable. Every
 * field is an optional attribute, so a missing one keeps its initializer. The Parcel constructor
 * and writeToParcel must list the six strings in the same order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "SportInfo",strict = false)
public class SportInfo implements Parcelable
{  
	@Attribute(name = "SportID", required = false)
	private String sportId = "";
	
	@Attribute(name = "SportURL", required = false)
	private String sportUrl = "";
	
	@Attribute(name = "SportIconTime", required = false)
	private String iconTimeStamp = "";
	
	@Attribute(name = "Status", required = false)
	private String status = "";

	/**
	 * Kept as the raw attribute text; nothing here converts it to a boolean.
	 */
	@Attribute(name = "haveTeaser", required = false)
	private String haveTeaser = "";

	/**
	 * Unlike the other fields it has no initializer, so it stays null when the attribute is
	 * absent. Parcel strings carry null and read it back as null.
	 */
	@Attribute(name = "ChangeOrder", required = false)
	private String changeOrder;

	public SportInfo(){};

	/**
	 * changeOrder sits fourth, between iconTimeStamp and status, on both the write and read side.
	 */
	protected SportInfo(Parcel in) {
		sportId = in.readString();
		sportUrl = in.readString();
		iconTimeStamp = in.readString();
		changeOrder = in.readString();
		status = in.readString();
		haveTeaser = in.readString();
	}

	public static final Creator<SportInfo> CREATOR = new Creator<SportInfo>() {
		@Override
		public SportInfo createFromParcel(Parcel in) {
			return new SportInfo(in);
		}

		@Override
		public SportInfo[] newArray(int size) {
			return new SportInfo[size];
		}
	};

	public String getSportId()
	{
		return sportId;
	}

	public void setSportId(String sportId)
	{
		this.sportId = sportId;
	}

	public String getSportUrl()
	{
		return sportUrl;
	}

	public void setSportUrl(String sportUrl)
	{
		this.sportUrl = sportUrl;
	}

	public String getIconTimeStamp()
	{
		return iconTimeStamp;
	}

	public void setIconTimeStamp(String iconTimeStamp)
	{
		this.iconTimeStamp = iconTimeStamp;
	}

	public String getChangeOrder()
	{
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder)
	{
		this.changeOrder = changeOrder;
	}

    public String  getStatus ()
    {
       return status;
    }

    public void setStatus (String status)
    {
       this.status = status;
    }

	public String  getHaveTeaser()
	{
		return haveTeaser;
	}

	public void setHaveTeaser(String haveTeaser)
	{
		this.haveTeaser = haveTeaser;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(sportId);
		parcel.writeString(sportUrl);
		parcel.writeString(iconTimeStamp);
		parcel.writeString(changeOrder);
		parcel.writeString(status);
		parcel.writeString(haveTeaser);
	}
}
