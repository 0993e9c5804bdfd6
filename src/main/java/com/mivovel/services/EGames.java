package com.mivovel.services;

import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementMap;

/**
 * Maps each eGame's event_id attribute to its status attribute, e.g.
 * <eGame event_id="1001" status="2"/>. Empty when no eGame appears.
 */
public class EGames {

    @ElementMap(entry = "eGame", key = "event_id", value = "status", attribute = true, inline = true, required = false)
    private LinkedHashMap<String, String> egamesInfo = new LinkedHashMap<>();

    public LinkedHashMap<String, String> getEgamesInfo() {
        return egamesInfo;
    }
}
