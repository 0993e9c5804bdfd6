/*
 * Holds the webViewButtons entries that Simple XML reads as an inline list. The list starts empty,
 * so callers can iterate it even when the XML has none.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class SponsorWebView {
    @ElementList(name = "webViewButtons", inline = true, required = false)
    private ArrayList<WebViewButtons> webViewButtons;

    public SponsorWebView() {
        webViewButtons = new ArrayList<>();
    }

    public ArrayList<WebViewButtons> getWebViewButtons() {
        return webViewButtons;
    }

    public void setWebViewButtons(ArrayList<WebViewButtons> webViewButtons) {
        this.webViewButtons = webViewButtons;
    }
}
