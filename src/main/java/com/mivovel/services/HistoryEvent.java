package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of the "score" call: the finished event with its scores in an <event> element.
 */
@Root(name = "HistoryEvent", strict = false)
public class HistoryEvent {

    @Element(name = "event", required = false)
    private Event event = new Event();

    public Event getEvent() {
        return event;
    }
}
