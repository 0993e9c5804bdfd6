/*
 * Wraps the EventsStats entries read from inline Events elements. The list is null, not empty,
 * when no Events element is present.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class EventsPer1 {
    @ElementList(name = "Events", inline = true, required = false)
    private ArrayList<EventsStats> eventsStats;

    public ArrayList<EventsStats> getEventsStats() {
        return eventsStats;
    }

    public void setEventsStats(ArrayList<EventsStats> eventsStats) {
        this.eventsStats = eventsStats;
    }
}
