/*
 * Holds the footer buttons listed directly inside its element, together with that element's
 * sponsor_id attribute. The list starts empty and the id starts as an empty string, so neither is
 * null when it is absent from the XML.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class WebViewButtons {
    @ElementList(name = "footerButtons", inline = true, required = false)
    private ArrayList<FooterButton> footerButtons = new ArrayList<>();
    @Attribute(name = "sponsor_id", required = false)
    private String sponsorId = "";

    public WebViewButtons() {

    }

    public ArrayList<FooterButton> getFooterButtons() {
        return footerButtons;
    }

    public void setFooterButtons(ArrayList<FooterButton> footerButtons) {
        this.footerButtons = footerButtons;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }
}
