package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The esports feed: the current status of each esports game.
 */
@Root(name = "Esports", strict = false)
public class Esports {

    @Element(name = "eGames", required = false)
    private EGames eGames = new EGames();

    public EGames geteGames() {
        return eGames;
    }
}
