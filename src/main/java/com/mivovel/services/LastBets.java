/*
 * Collects inline parlay XML elements into a list of Parlay objects; with no parlay elements, the
 * list stays empty rather than null.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class LastBets {
	
	@ElementList(inline = true, name = "parlay", required = false)
	private ArrayList<Parlay> wagers = new ArrayList<Parlay>();

	public ArrayList<Parlay> getWagers() {
		return wagers;
	}

	public void setWagers(ArrayList<Parlay> wagers) {
		this.wagers = wagers;
	}
}
