/*
 * Maps a meritum root element onto one optional userStreks child, which defaults to an empty
 * UserHistoryStreaks; because strict is false, unknown content is ignored.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "meritum", strict = false)
public class HistoryStreaks {

	@Element(name = "userStreks", required = false)
	private UserHistoryStreaks useHistoryStreaks = new UserHistoryStreaks();

	public UserHistoryStreaks getUseHistoryStreaks() {
		return useHistoryStreaks;
	}

	public void setUseHistoryStreaks(UserHistoryStreaks useHistoryStreaks) {
		this.useHistoryStreaks = useHistoryStreaks;
	}
}
