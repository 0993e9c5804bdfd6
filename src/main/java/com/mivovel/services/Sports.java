/*
 * Wraps the list of Sport entries parsed from inline Sport child elements and passes them as one
 * Parcelable. The list is written and read through Sport's CREATOR.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Sports implements Parcelable
{  
	/**
	 * required = true, so Simple treats a document with no Sport entries as an error rather than
	 * leaving the empty default list.
	 */
	@ElementList(name = "Sport", inline = true, required = true)
	private ArrayList<Sport> sports = new ArrayList<>();

	public Sports(){};

	protected Sports(Parcel in) {
		sports = in.createTypedArrayList(Sport.CREATOR);
	}

	public static final Creator<Sports> CREATOR = new Creator<Sports>() {
		@Override
		public Sports createFromParcel(Parcel in) {
			return new Sports(in);
		}

		@Override
		public Sports[] newArray(int size) {
			return new Sports[size];
		}
	};

	public ArrayList<Sport> getSports()
	{
		return sports;
	}

	public void setSports(ArrayList<Sport> sports)
	{
		this.sports = sports;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeTypedList(sports);
	}
}
