/*
 * Holds settings read by Simple XML from optional child elements: maintenance and state flags,
 * store and streaming addresses, and sponsor options, some nested in their own objects. Every
 * element is optional, so a field keeps its declared default when its element is absent: "" for
 * strings, -1 for streamPort, sponsorAfterRunDroid and guestAfterRunDroid, 0 for counterSponsor,
 * and a fresh nested object for each sponsor section. Values are stored as given, and no method
 * here reads one field to decide another.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class UserAddHeader {

    /**
     * Field names do not always match element names: url_google fills marketLink and url_streaming
     * fills urlStraming, so search by the element name when tracing a value from the XML.
     */
    @Element(name = "app_maintenance", required = false)
    private String appMaintenance = "";

    @Element(name = "url_google", required = false)
    private String marketLink = "";

    @Element(name = "url_streaming", required = false)
    private String urlStraming = "";

    /**
     * Stays -1 when port_streaming is absent, so callers can tell a missing port from any real
     * one, since real ports are never negative.
     */
    @Element(name = "port_streaming", required = false)
    private int streamPort = -1;

    @Element(name = "appState", required = false)
    private String appState = "";

    @Element(name = "appStateGeo", required = false)
    private String appStateGeo = "";

    /**
     * Nested objects start non-null, so an absent sponsorWebView, sponsorInfo, sponsorIntegration
     * or secondSponsor element still leaves an object rather than null; a setter given null undoes
     * that.
     */
    @Element(name = "sponsorWebView", required = false)
    private SponsorWebView sponsorWebView = new SponsorWebView();


    /**
     * Flags such as sponsor_enabled stay as text, and this class gives no meaning to their values.
     */
    @Element(name = "sponsor_enabled", required = false)
    private String sponsorEnabled = "";


    @Element(name = "sponsorInfo", required = false)
    private SponsorInfo sponsorInfo = new SponsorInfo();

    @Element(name = "sponsor_active_droid", required = false)
    private String sponsorActiveDroid = "";

    @Element(name = "sponsor_webview_droid", required = false)
    private String sponsorWebViewDroid = "";

    /**
     * The field and its accessors keep the spelling depositRestricitionDroid, unlike the element
     * name deposit_restriction_droid.
     */
    @Element(name = "deposit_restriction_droid", required = false)
    private String depositRestricitionDroid = "";

    @Element(name = "sponsor_guest_droid", required = false)
    private String sponsorGuestDroid = "";


    /**
     * sponsorAfterRunDroid and guestAfterRunDroid default to -1 when their element is missing,
     * unlike second_sponsor_count, which defaults to 0.
     */
    @Element(name = "sponsor_after_run_droid", required = false)
    private int sponsorAfterRunDroid = -1;


    @Element(name = "guest_after_run_droid", required = false)
    private int guestAfterRunDroid = -1;

    /**
     * Kept as raw text; no date format is parsed or checked here.
     */
    @Element(name = "sponsor_fromdate_droid", required = false)
    private String sponsorFromDateDroid = "";

    @Element(name = "sponsor_popup", required = false)
    private String sponsorPopup = "";


    /**
     * sponsor_popup_count is a String, unlike the int second_sponsor_count, so a caller must parse
     * it and handle "" when the element is missing.
     */
    @Element(name = "sponsor_popup_count", required = false)
    private String sponsorPopUpCount = "";

    @Element(name = "sponsorIntegration", required = false)
    private SponsorIntegration sponsorIntegration = new SponsorIntegration();



    //second sponsor
    @Element(name = "second_sponsor_count", required = false)
    private int counterSponsor = 0;

    @Element(name = "secondSponsor", required = false)
    private SecondSponsor secondSponsor = new SecondSponsor();


    public SecondSponsor getSecondSponsor() {
        return secondSponsor;
    }

    public void setSecondSponsor(SecondSponsor secondSponsor) {
        this.secondSponsor = secondSponsor;
    }

    /**
     * Returns 0 when second_sponsor_count was absent, so 0 cannot separate a missing count from an
     * explicit zero.
     */
    public int getCounterSponsor() {
        return counterSponsor;
    }

    public void setCounterSponsor(int counterSponsor) {
        this.counterSponsor = counterSponsor;
    }



    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public String getUrlStraming() {
        return urlStraming;
    }

    public void setUrlStraming(String urlStraming) {
        this.urlStraming = urlStraming;
    }

    /**
     * Returns the value of the url_google element.
     */
    public String getMarketLink() {
        return marketLink;
    }

    public void setMarketLink(String marketLink) {
        this.marketLink = marketLink;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public String getAppStateGeo() {
        return appStateGeo;
    }

    public void setAppStateGeo(String appStateGeo) {
        this.appStateGeo = appStateGeo;
    }

    public SponsorWebView getSponsorWebView() {
        return sponsorWebView;
    }

    public void setSponsorWebView(SponsorWebView sponsorWebView) {
        this.sponsorWebView = sponsorWebView;
    }

    public SponsorIntegration getSponsorIntegration() {
        return sponsorIntegration;
    }

    public void setSponsorIntegration(SponsorIntegration sponsorIntegration) {
        this.sponsorIntegration = sponsorIntegration;
    }

    public String getSponsorEnabled() {
        return sponsorEnabled;
    }

    public void setSponsorEnabled(String sponsorEnabled) {
        this.sponsorEnabled = sponsorEnabled;
    }

    public SponsorInfo getSponsorInfo() {
        return sponsorInfo;
    }

    public void setSponsorInfo(SponsorInfo sponsorInfo) {
        this.sponsorInfo = sponsorInfo;
    }

    public String getSponsorActiveDroid() {
        return sponsorActiveDroid;
    }

    public void setSponsorActiveDroid(String sponsorActiveDroid) {
        this.sponsorActiveDroid = sponsorActiveDroid;
    }

    public String getSponsorWebViewDroid() {
        return sponsorWebViewDroid;
    }

    public void setSponsorWebViewDroid(String sponsorWebViewDroid) {
        this.sponsorWebViewDroid = sponsorWebViewDroid;
    }

    /**
     * Spelled as the field is, so callers use getDepositRestricitionDroid.
     */
    public String getDepositRestricitionDroid() {
        return depositRestricitionDroid;
    }

    public void setDepositRestricitionDroid(String depositRestricitionDroid) {
        this.depositRestricitionDroid = depositRestricitionDroid;
    }

    public String getSponsorGuestDroid() {
        return sponsorGuestDroid;
    }

    public void setSponsorGuestDroid(String sponsorGuestDroid) {
        this.sponsorGuestDroid = sponsorGuestDroid;
    }

    public int getSponsorAfterRunDroid() {
        return sponsorAfterRunDroid;
    }

    public void setSponsorAfterRunDroid(int sponsorAfterRunDroid) {
        this.sponsorAfterRunDroid = sponsorAfterRunDroid;
    }

    public int getGuestAfterRunDroid() {
        return guestAfterRunDroid;
    }

    public void setGuestAfterRunDroid(int guestAfterRunDroid) {
        this.guestAfterRunDroid = guestAfterRunDroid;
    }

    public String getSponsorFromDateDroid() {
        return sponsorFromDateDroid;
    }

    public void setSponsorFromDateDroid(String sponsorFromDateDroid) {
        this.sponsorFromDateDroid = sponsorFromDateDroid;
    }

    public String getSponsorPopup() {
        return sponsorPopup;
    }

    public void setSponsorPopup(String sponsorPopup) {
        this.sponsorPopup = sponsorPopup;
    }

    public String getSponsorPopUpCount() {
        return sponsorPopUpCount;
    }

    public void setSponsorPopUpCount(String sponsorPopUpCount) {
        this.sponsorPopUpCount = sponsorPopUpCount;
    }

    /**
     * Returns app_maintenance as text; an absent element reads as "".
     */
    public String getAppMaintenance() {
        return appMaintenance;
    }

    public void setAppMaintenance(String appMaintenance) {
        this.appMaintenance = appMaintenance;
    }
}
