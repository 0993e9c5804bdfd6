/*
 * Holds configuration values that the Simple XML framework reads from optional child elements, and
 * carries a subset of them across Android Parcel boundaries. Each mapped element has
 * required=false, so a missing element leaves the field at its initializer: an empty string, zero,
 * a fresh WinningStreak, or null for both March Madness objects. Most values arrive as raw
 * strings, and the class does no numeric or on/off parsing of its own; callers read them through
 * plain getters.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class Header implements Parcelable {

	/**
	 * Unlike most fields, this one has no initializer, so it stays null when MarchMadness_new is
	 * absent from the XML.
	 */
	@Element(name = "MarchMadness_new", required = false)
	private MarchMadnessNew marcMadnessNew;

	@Element(name = "RegisterBonus", required = false)
	private String registerBonus = "";

	@Element(name = "externalLinkTimeout", required = false)
	private String externalLinkTimeout = "";

	@Element(name = "ParlayLimit", required = false)
	private String parlayLimit = "";

	@Element(name = "live_bet_popup", required = false)
	private String liveBetPopup = "";

	@Element(name = "streak_contest", required = false)
	private String streakContest = "";

	@Element(name = "facebook_login", required = false)
	private String facebookLoginActive = "";
	
	@Element(name = "url_huge_parlay", required = false)
	private String urlHugeParlay = "";
	
	@Element(name = "url_free_hot_picks", required = false)
	private String  urlFreeHotPicks = "";
	
	@Element(name = "racebook_url", required = false)
	private String raceBookUrl = "";
	
	@Element(name = "event_free_hot_picks", required = false)
	private String eventFreeHotPick = "";
	
	@Element(name = "event_huge_parlay", required = false)
	private String evengHugeParlay = "";
	
	@Element(name = "url_faq", required = false)
	private String urlFaq = "";
	
	@Element(name = "url_tutorial", required = false)
	private String urlTutorial = "";
	
	@Element(name = "app_terms", required = false)
	private String appTermsLink = "";
	
	@Element(name = "app_privacy", required = false)
	private String appPrivacyLink = "";
	
	/**
	 * Bound as an int, so Simple XML converts the element text itself; 0 is kept when
	 * featured_limit is absent.
	 */
	@Element(name = "featured_limit", required = false)
	private int featuredGameLimit = 0;
	
	/**
	 * Starts as an empty WinningStreak, so the getter returns non-null unless a caller passes null
	 * to the setter.
	 */
	@Element(name = "winningStreak", required = false)
	private WinningStreak winningStreak = new WinningStreak();
	
	@Element(name = "eSportsMain", required = false)
	private String eSportsMain = "";
	
	@Element(name = "streaming_banner", required = false)
	private String streamingBannerOnOff = "";
	
	public String getStreamingBannerOnOff() {
		return streamingBannerOnOff;
	}

	public void setStreamingBannerOnOff(String streamingBannerOnOff) {
		this.streamingBannerOnOff = streamingBannerOnOff;
	}

	public String geteSportsMain() {
		return eSportsMain;
	}

	public void seteSportsMain(String eSportsMain) {
		this.eSportsMain = eSportsMain;
	}

	public MarchMadnessNew getMarcMadnessNew() {
		return marcMadnessNew;
	}

	public void setMarcMadnessNew(MarchMadnessNew marcMadnessNew) {
		this.marcMadnessNew = marcMadnessNew;
	}

	public int getFeaturedGameLimit() {
		return featuredGameLimit;
	}

	public void setFeaturedGameLimit(int featuredGameLimit) {
		this.featuredGameLimit = featuredGameLimit;
	}

	public String getAppTermsLink() {
		return appTermsLink;
	}

	public void setAppTermsLink(String appTermsLink) {
		this.appTermsLink = appTermsLink;
	}

	public String getAppPrivacyLink() {
		return appPrivacyLink;
	}

	public void setAppPrivacyLink(String appPrivacyLink) {
		this.appPrivacyLink = appPrivacyLink;
	}

	public String getUrlFaq() {
		return urlFaq;
	}

	public void setUrlFaq(String urlFaq) {
		this.urlFaq = urlFaq;
	}

	public String getUrlTutorial() {
		return urlTutorial;
	}

	public void setUrlTutorial(String urlTutorial) {
		this.urlTutorial = urlTutorial;
	}

	public String getEventFreeHotPick() {
		return eventFreeHotPick;
	}

	public void setEventFreeHotPick(String eventFreeHotPick) {
		this.eventFreeHotPick = eventFreeHotPick;
	}

	public String getEvengHugeParlay() {
		return evengHugeParlay;
	}

	public void setEvengHugeParlay(String evengHugeParlay) {
		this.evengHugeParlay = evengHugeParlay;
	}

	public String getRaceBookUrl() {
		return raceBookUrl;
	}

	public void setRaceBookUrl(String raceBookUrl) {
		this.raceBookUrl = raceBookUrl;
	}

	public String getFacebookLoginActive() {
		return facebookLoginActive;
	}

	public void setFacebookLoginActive(String facebookLoginActive) {
		this.facebookLoginActive = facebookLoginActive;
	}

	public String getUrlHugeParlay() {
		return urlHugeParlay;
	}

	public void setUrlHugeParlay(String urlHugeParlay) {
		this.urlHugeParlay = urlHugeParlay;
	}

	public String getUrlFreeHotPicks() {
		return urlFreeHotPicks;
	}

	public void setUrlFreeHotPicks(String urlFreeHotPicks) {
		this.urlFreeHotPicks = urlFreeHotPicks;
	}

	public WinningStreak getWinningStreak() {
		return winningStreak;
	}

	public void setWinningStreak(WinningStreak winningStreak) {
		this.winningStreak = winningStreak;
	}

	public String getLiveBetPopup() {
		return liveBetPopup;
	}

	public void setLiveBetPopup(String liveBetPopup) {
		this.liveBetPopup = liveBetPopup;
	}

	public String getStreakContest() {
		return streakContest;
	}

	public void setStreakContest(String streakContest) {
		this.streakContest = streakContest;
	}

	/**
	 * Declared after the accessors but mapped like the other fields; it has no initializer and is
	 * the only nested object written to the Parcel.
	 */
	@Element(name = "MarchMadness", required = false)
	private MarchMadness marchMadness;
	

	public MarchMadness getMarchMadness() {
		return marchMadness;
	}

	public void setMarchMadness(MarchMadness marchMadness) {
		this.marchMadness = marchMadness;
	}

	public String getRegisterBonus() {
		return registerBonus;
	}

	public void setRegisterBonus(String registerBonus) {
		this.registerBonus = registerBonus;
	}

	public String getParlayLimit() {
		return parlayLimit;
	}

	public void setParlayLimit(String parlayLimit) {
		this.parlayLimit = parlayLimit;
	}

	public String getExternalLinkTimeout() {
		return externalLinkTimeout;
	}

	public void setExternalLinkTimeout(String externalLinkTimeout) {
		this.externalLinkTimeout = externalLinkTimeout;
	}

	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes four values in a fixed order: registerBonus, externalLinkTimeout, parlayLimit, then
	 * marchMadness preceded by its class name. The Parcel constructor reads the same sequence, so
	 * a field added here must be read at the same position there, or every later read shifts.
	 * Other fields are not written, so a rebuilt copy holds their initializer values, such as an
	 * empty urlFaq and a featuredGameLimit of 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(registerBonus);
		dest.writeString(externalLinkTimeout);
		dest.writeString(parlayLimit);
		dest.writeParcelable(marchMadness, flags);
	}

	/**
	 * Android uses this creator to rebuild instances; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
		@Override
		public Header createFromParcel(Parcel in) {
			return new Header(in);
		}

		@Override
		public Header[] newArray(int size) {
			return new Header[size];
		}
	};

	/**
	 * Simple XML needs this no-argument constructor to create the object before it fills the
	 * annotated fields.
	 */
	public Header() {

	}

	/**
	 * Field initializers run before this body, so any field not read here keeps its default. The
	 * MarchMadness class loader lets the Parcel resolve the stored class name, and a null written
	 * earlier comes back as null.
	 */
	protected Header(Parcel in) {
		registerBonus = in.readString();
		externalLinkTimeout = in.readString();
		parlayLimit = in.readString();
		marchMadness = in.readParcelable(MarchMadness.class.getClassLoader());
	}
}
