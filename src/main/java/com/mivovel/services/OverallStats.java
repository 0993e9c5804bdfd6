/*
 * Maps the meritum root element to its two optional children, EventsNumber and Popularity;
 * strict=false ignores unknown content, and a missing child leaves its field null since neither
 * field has an initializer.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "meritum",strict = false)
public class OverallStats {
    @Element(name = "EventsNumber",required = false)
    private EventsNumber eventsNumber;
    @Element(name = "Popularity",required = false)
    private Popularity popularity;

    public EventsNumber getEventsNumber() {
        return eventsNumber;
    }

    public void setEventsNumber(EventsNumber eventsNumber) {
        this.eventsNumber = eventsNumber;
    }

    public Popularity getPopularity() {
        return popularity;
    }

    public void setPopularity(Popularity popularity) {
        this.popularity = popularity;
    }
}
