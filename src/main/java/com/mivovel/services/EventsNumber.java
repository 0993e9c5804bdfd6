/*
 * Groups three optional child elements, EventsPer1, EventsPer7 and EventsPer30, each holding its
 * own list of EventsStats. Any of the three getters returns null when its element was absent from
 * the XML, so callers must check before reading the list inside.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class EventsNumber {
    @Element(name = "EventsPer1", required = false)
    private EventsPer1 eventsPer1;
    @Element(name = "EventsPer7", required = false)
    private EventsPer7 eventsPer7;
    @Element(name = "EventsPer30", required = false)
    private EventsPer30 eventsPer30;

    public EventsPer1 getEventsPer1() {
        return eventsPer1;
    }

    public void setEventsPer1(EventsPer1 eventsPer1) {
        this.eventsPer1 = eventsPer1;
    }

    public EventsPer7 getEventsPer7() {
        return eventsPer7;
    }

    public void setEventsPer7(EventsPer7 eventsPer7) {
        this.eventsPer7 = eventsPer7;
    }

    public EventsPer30 getEventsPer30() {
        return eventsPer30;
    }

    public void setEventsPer30(EventsPer30 eventsPer30) {
        this.eventsPer30 = eventsPer30;
    }
}
