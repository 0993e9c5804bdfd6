/*
 * Wraps the repeated integration elements read by Simple XML; inline means they sit directly under
 * the parent with no wrapper element.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class SponsorIntegration {
    @ElementList(inline =true,name = "integration",required = false)
    private ArrayList<Integration> integrations;

    /**
     * Starts with an empty list rather than null.
     */
    public SponsorIntegration() {
        integrations = new ArrayList<>();
    }

    public ArrayList<Integration> getIntegrations() {
        return integrations;
    }

    public void setIntegrations(ArrayList<Integration> integrations) {
        this.integrations = integrations;
    }

}
