/*
 * Describes one sport for XML parsing and for passing between Android components as a Parcelable.
 * Simple XML fills only the three annotated attributes. The image, league and race-book fields
 * keep their defaults until they are set through setters or restored from a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and the CREATOR
 * calls that constructor.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Sport",strict = false)
public class Sport implements Parcelable
{  
	@Attribute(name = "SportID", required = false)
	private String sportId = "";
	
	@Attribute(name = "SportName", required = false)
	private String sportName = "";
	
	@Attribute(name = "Status", required = false)
	private String status = "";
	
	/**
	 * Not mapped to XML, so parsing never sets it; it arrives only through setters and the Parcel.
	 */
	private String imageLink = "";
	
	private String imageLinkTimeStamp = "";
	
	private ArrayList<League> leagues = new ArrayList<>();
	
    private boolean raceBookEnabled = false;
    
    private String raceBookLink = "";

	public Sport(){};

	/**
	 * Reads back in the order writeToParcel uses: five strings, the typed league list, a byte for
	 * the flag, then the link. Reordering either side shifts every later value.
	 */
	protected Sport(Parcel in) {
		sportId = in.readString();
		sportName = in.readString();
		status = in.readString();
		imageLink = in.readString();
		imageLinkTimeStamp = in.readString();
		leagues = in.createTypedArrayList(League.CREATOR);
		// Any nonzero byte reads as true, matching the 1 or 0 written below.
		raceBookEnabled = in.readByte() != 0;
		raceBookLink = in.readString();
	}

	public static final Creator<Sport> CREATOR = new Creator<Sport>() {
		@Override
		public Sport createFromParcel(Parcel in) {
			return new Sport(in);
		}

		@Override
		public Sport[] newArray(int size) {
			return new Sport[size];
		}
	};

	public String getRaceBookLink() {
		return raceBookLink;
	}

	public void setRaceBookLink(String raceBookLink) {
		this.raceBookLink = raceBookLink;
	}

	public boolean isRaceBookEnabled() {
		return raceBookEnabled;
	}

	public void setRaceBookEnabled(boolean raceBookEnabled) {
		this.raceBookEnabled = raceBookEnabled;
	}

	public ArrayList<League> getLeagues()
	{
		return leagues;
	}

	public void setLeagues(ArrayList<League> leagues)
	{
		this.leagues = leagues;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public String getImageLinkTimeStamp() {
		return imageLinkTimeStamp;
	}

	public void setImageLinkTimeStamp(String imageLinkTimeStamp) {
		this.imageLinkTimeStamp = imageLinkTimeStamp;
	}

	public String getSportId()
	{
		return sportId;
	}

	public void setSportId(String sportId)
	{
		this.sportId = sportId;
	}

	public String getSportName()
	{
		return sportName;
	}

	public void setSportName(String sportName)
	{
		this.sportName = sportName;
	}

    public String getStatus()
    {
       return status;
    }

    public void setStatus(String status)
    {
       this.status = status;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is unused. The league list is written with writeTypedList so the
	 * constructor can rebuild it with League's CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(sportId);
		parcel.writeString(sportName);
		parcel.writeString(status);
		parcel.writeString(imageLink);
		parcel.writeString(imageLinkTimeStamp);
		parcel.writeTypedList(leagues);
		parcel.writeByte((byte) (raceBookEnabled ? 1 : 0));
		parcel.writeString(raceBookLink);
	}
}
