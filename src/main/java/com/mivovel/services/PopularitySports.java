/*
 * Binds the optional Popularity1, Popularity7 and Popularity30 children of one XML node through
 * Simple XML field annotations; the accessors pass the parsed objects through unchanged.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class PopularitySports {
    /**
     * None of the fields is initialized, so an element the XML leaves out stays null and each
     * getter can return null.
     */
    @Element(name = "Popularity1",required = false)
    private Popularity1 popularity1;
    @Element(name = "Popularity30",required = false)
    private Popularity30 popularity30;
    @Element(name = "Popularity7",required = false)
    private Popularity7 popularity7;

    public PopularitySports() {
    }

    public Popularity1 getPopularity1() {
        return popularity1;
    }

    public void setPopularity1(Popularity1 popularity1) {
        this.popularity1 = popularity1;
    }

    public Popularity7 getPopularity7() {
        return popularity7;
    }

    public void setPopularity7(Popularity7 popularity7) {
        this.popularity7 = popularity7;
    }

    public Popularity30 getPopularity30() {
        return popularity30;
    }

    public void setPopularity30(Popularity30 popularity30) {
        this.popularity30 = popularity30;
    }
}
