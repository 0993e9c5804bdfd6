/*
 * Holds the attributes of one leagueInfo XML element, which the Simple XML library maps field by
 * field. Unlike its neighbours it is not Parcelable, so it cannot be put into a Parcel as it
 * stands.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, extra attributes or child elements in leagueInfo are ignored instead of
 * failing the parse.
 */
@Root(name = "leagueInfo", strict = false)
public class LeagueSponsorInfo {

    /**
     * Every attribute here is optional; when one is absent the field keeps its empty-string
     * initializer, so a parse never leaves these getters returning null.
     */
    @Attribute(name = "league_id", required = false)
    private String leagueId = "";
    @Attribute(name = "odds_woth_url", required = false)
    private String oddWothUrl = "";
    @Attribute(name = "odds_woth_banner", required = false)
    private String oddWothBanner = "";
    @Attribute(name = "odds_woth_banner_ts", required = false)
    private String oddWothBannerTs = "";

    public String getLeagueId () {
        return leagueId;
    }

    public void setLeagueId (String leagueId) {
        this.leagueId = leagueId;
    }

    public String getOddWothUrl () {
        return oddWothUrl;
    }

    public void setOddWothUrl (String oddWothUrl) {
        this.oddWothUrl = oddWothUrl;
    }

    public String getOddWothBanner () {
        return oddWothBanner;
    }

    public void setOddWothBanner (String oddWothBanner) {
        this.oddWothBanner = oddWothBanner;
    }

    public String getOddWothBannerTs () {
        return oddWothBannerTs;
    }

    public void setOddWothBannerTs (String oddWothBannerTs) {
        this.oddWothBannerTs = oddWothBannerTs;
    }
}
