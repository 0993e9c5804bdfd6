package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The welcome sponsor card of the home list. active "1" shows it; openWebView "1" opens
 * targetUrl inside the app.
 */
@Root(name = "welcomeSponsorNotif", strict = false)
public class WelcomeSponsorNotification {

    @Element(name = "active", required = false)
    private String active = "";
    @Element(name = "title", required = false)
    private String title = "";
    @Element(name = "text", required = false)
    private String text = "";
    @Element(name = "icon", required = false)
    private String icon = "";
    @Element(name = "icon_ts", required = false)
    private String iconTimeStamp = "";
    @Element(name = "target_url", required = false)
    private String targetUrl = "";
    @Element(name = "open_webview", required = false)
    private String openWebView = "";

    public WelcomeSponsorNotification() {
    }

    public String getActive() {
        return active;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconTimeStamp() {
        return iconTimeStamp;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getOpenWebView() {
        return openWebView;
    }
}
