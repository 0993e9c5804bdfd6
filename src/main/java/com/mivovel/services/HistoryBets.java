/*
 * Wraps an optional userBets XML element; when it is absent, the field keeps a new, empty
 * UserBets.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class HistoryBets {
	
	@Element(name = "userBets", required = false)
	private UserBets userBets = new UserBets();

	public UserBets getUserBets() {
		return userBets;
	}

	public void setUserBets(UserBets userBets) {
		this.userBets = userBets;
	}
	
}
