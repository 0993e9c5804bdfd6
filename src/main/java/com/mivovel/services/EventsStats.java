/*
 * Models one Events element with a SportID and an EventNumber count read from attributes.
 * sportName and percentageofSport carry no annotation, so parsing does not fill them and they hold
 * "" until set through their setters.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the parser skip attributes and child elements that have no matching field,
 * instead of failing.
 */
@Root(name = "Events", strict = false)
public class EventsStats {
    @Attribute(name = "SportID", required = false)
    private String sportId = "";
    @Attribute(name = "EventNumber", required = false)
    private int eventsNumber = -1;
    private String sportName = "";
    private String percentageofSport = "";

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public int getEventsNumber() {
        return eventsNumber;
    }

    public void setEventsNumber(int eventsNumber) {
        this.eventsNumber = eventsNumber;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getPercentageofSport() {
        return percentageofSport;
    }

    public void setPercentageofSport(String percentageofSport) {
        this.percentageofSport = percentageofSport;
    }


}
