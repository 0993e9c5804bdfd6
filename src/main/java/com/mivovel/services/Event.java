/*
 * Gathers the score children of one element into ScoreEntry objects. The list has no start value,
 * so it is null when no score element is present.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Event {
    @ElementList(entry = "score", required = false, inline = true)
    private ArrayList<ScoreEntry> scoreEntry;

    public ArrayList<ScoreEntry> getScoreEntry() {
        return scoreEntry;
    }

    public void setScoreEntry(ArrayList<ScoreEntry> scoreEntry) {
        this.scoreEntry = scoreEntry;
    }
}
