package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The widget feed of one market: its texts (same appLangTerms element as LanguageData) and its
 * featured games as inline Game elements.
 */
@Root(name = "WidgetData", strict = false)
public class WidgetData {

    @Element(name = "appLangTerms", required = false)
    private AllTerms allTerms = new AllTerms();
    @ElementList(name = "Game", inline = true, required = false)
    private ArrayList<WidgetGames> games = new ArrayList<>();

    public AllTerms getAllTerms() {
        return allTerms;
    }

    public ArrayList<WidgetGames> getGames() {
        return games;
    }
}
