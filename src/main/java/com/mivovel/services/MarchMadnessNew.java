package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The March Madness card of the header, with attributes named like MarchMadness's. Each flag is
 * "1" when on: Status for the feature, HomeActive for the home card, MenuActive for the menu entry,
 * OpenWebView to open TargetURL inside the app.
 */
@Root(name = "MarchMadness_new", strict = false)
public class MarchMadnessNew {

    @Attribute(name = "Status", required = false)
    private String status = "";
    @Attribute(name = "HomeActive", required = false)
    private String homeActive = "";
    @Attribute(name = "MenuActive", required = false)
    private String menuActive = "";
    @Attribute(name = "ImageURL", required = false)
    private String imageUrl = "";
    @Attribute(name = "ImageTS", required = false)
    private String imageTimeStamp = "";
    @Attribute(name = "TargetURL", required = false)
    private String targetUrl = "";
    @Attribute(name = "OpenWebView", required = false)
    private String openWebView = "";

    public MarchMadnessNew() {
    }

    public String getStatus() {
        return status;
    }

    public String getHomeActive() {
        return homeActive;
    }

    public String getMenuActive() {
        return menuActive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageTimeStamp() {
        return imageTimeStamp;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getOpenWebView() {
        return openWebView;
    }
}
