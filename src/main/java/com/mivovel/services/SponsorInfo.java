/*
 * Sponsor description bound from XML by the Simple XML framework. Every element is optional, and
 * every field is a String that starts empty, so a missing element keeps its empty starting value
 * rather than null. Image entries come in pairs: a value plus a matching _ts element, kept as a
 * separate string. The getters and setters pass values through unchanged, and nothing here parses,
 * validates or converts them.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class SponsorInfo {
    /**
     * The sponsor's identity, held as text even where the XML content looks numeric.
     */
    @Element(name = "sponsor_id",required = false)
    private String sponsorId = "";
    @Element(name = "sponsor_name",required = false)
    private String sponsorName = "";

    /**
     * Two placement strings, one named for the home screen and one for game details; their allowed
     * values are not checked here.
     */
    @Element(name = "placement_home",required = false)
    private String placementHome = "";
    @Element(name = "placement_game_details",required = false)
    private String placementGameDetails = "";


    /**
     * Each banner element has a _ts twin. Each half of a pair is mapped on its own, so one can be
     * present without the other.
     */
    @Element(name = "sponsor_banner_small",required = false)
    private String sponsorBannerSmallLink = "";
    @Element(name = "sponsor_banner_small_ts",required = false)
    private String sponsorBannerSmallTimeStamp = "";
    @Element(name = "sponsor_banner_large",required = false)
    private String sponsorBannerLargeLink = "";
    @Element(name = "sponsor_banner_large_ts",required = false)
    private String sponsorBannerLargeTimeStamp = "";
    /**
     * The icon follows the same pattern, a value plus its own _ts string.
     */
    @Element(name = "sponsor_icon",required = false)
    private String sponsorIcon = "";
    @Element(name = "sponsor_icon_ts",required = false)
    private String sponsorIconTimeStamp = "";
    /**
     * Integration type and sponsor URL are stored as raw text; no URL format is enforced.
     */
    @Element(name = "integration_type",required = false)
    private String integrationType = "";
    @Element(name = "sponsor_url",required = false)
    private String sponsorUrl = "";

    /**
     * Both the description and its active flag are strings; the flag is not turned into a boolean
     * here.
     */
    @Element(name = "advertise_desc",required = false)
    private String advertiseDesc = "";
    @Element(name = "advertise_desc_active",required = false)
    private String advertiseDescActive = "";
    /**
     * Welcome screen value, link and _ts string, each optional and independent of the others.
     */
    @Element(name = "welcome_screen",required = false)
    private String welcomeScreen = "";
    @Element(name = "welcome_screen_url",required = false)
    private String welcomeScreenUrl = "";
    @Element(name = "welcome_screen_ts",required = false)
    private String welcomeScreenTimeStamp = "";

    /**
     * The stream banner pair's accessors use the short Ts suffix, unlike the TimeStamp names of
     * the other pairs.
     */
    @Element(name = "sponsor_banner_stream",required = false)
    private String sponsorBannerStream = "";

    @Element(name = "sponsor_banner_stream_ts",required = false)
    private String sponsorBannerStreamTs = "";

    /**
     * Accessor names differ from the element names; parsing uses only the field annotations, so
     * renaming an accessor does not change the XML mapping.
     */
    public String getSponsorBannerStream() {
        return sponsorBannerStream;
    }

    public void setSponsorBannerStream(String sponsorBannerStream) {
        this.sponsorBannerStream = sponsorBannerStream;
    }

    public String getSponsorBannerStreamTs() {
        return sponsorBannerStreamTs;
    }

    public void setSponsorBannerStreamTs(String sponsorBannerStreamTs) {
        this.sponsorBannerStreamTs = sponsorBannerStreamTs;
    }

    public String getPlacementHome() {
        return placementHome;
    }

    public void setPlacementHome(String placementHome) {
        this.placementHome = placementHome;
    }

    public String getPlacementGameDetails() {
        return placementGameDetails;
    }

    public void setPlacementGameDetails(String placementGameDetails) {
        this.placementGameDetails = placementGameDetails;
    }

    public String getSponsorBannerSmallLink() {
        return sponsorBannerSmallLink;
    }

    public void setSponsorBannerSmallLink(String sponsorBannerSmallLink) {
        this.sponsorBannerSmallLink = sponsorBannerSmallLink;
    }

    public String getSponsorBannerSmallTimeStamp() {
        return sponsorBannerSmallTimeStamp;
    }

    public void setSponsorBannerSmallTimeStamp(String sponsorBannerSmallTimeStamp) {
        this.sponsorBannerSmallTimeStamp = sponsorBannerSmallTimeStamp;
    }

    public String getSponsorBannerLargeLink() {
        return sponsorBannerLargeLink;
    }

    public void setSponsorBannerLargeLink(String sponsorBannerLargeLink) {
        this.sponsorBannerLargeLink = sponsorBannerLargeLink;
    }

    public String getSponsorBannerLargeTimeStamp() {
        return sponsorBannerLargeTimeStamp;
    }

    public void setSponsorBannerLargeTimeStamp(String sponsorBannerLargeTimeStamp) {
        this.sponsorBannerLargeTimeStamp = sponsorBannerLargeTimeStamp;
    }

    public String getWelcomeScreenUrl() {
        return welcomeScreenUrl;
    }

    public void setWelcomeScreenUrl(String welcomeScreenUrl) {
        this.welcomeScreenUrl = welcomeScreenUrl;
    }

    public String getWelcomeScreenTimeStamp() {
        return welcomeScreenTimeStamp;
    }

    public void setWelcomeScreenTimeStamp(String welcomeScreenTimeStamp) {
        this.welcomeScreenTimeStamp = welcomeScreenTimeStamp;
    }

    public String getSponsorIconTimeStamp() {
        return sponsorIconTimeStamp;
    }

    public void setSponsorIconTimeStamp(String sponsorIconTimeStamp) {
        this.sponsorIconTimeStamp = sponsorIconTimeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }

    public void setSponsorIcon(String sponsorIcon) {
        this.sponsorIcon = sponsorIcon;
    }


    public String getIntegrationType() {
        return integrationType;
    }

    public void setIntegrationType(String integrationType) {
        this.integrationType = integrationType;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getAdvertiseDesc() {
        return advertiseDesc;
    }

    public void setAdvertiseDesc(String advertiseDesc) {
        this.advertiseDesc = advertiseDesc;
    }

    public String getAdvertiseDescActive() {
        return advertiseDescActive;
    }

    public void setAdvertiseDescActive(String advertiseDescActive) {
        this.advertiseDescActive = advertiseDescActive;
    }

    public String getWelcomeScreen() {
        return welcomeScreen;
    }

    public void setWelcomeScreen(String welcomeScreen) {
        this.welcomeScreen = welcomeScreen;
    }

}
