package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One score of a finished event, e.g. <score type="FT" home_score="2" away_score="1"/>.
 * entryDesc has no XML mapping; callers fill it with the type's label from liveTerms.
 */
@Root(name = "score", strict = false)
public class ScoreEntry {

    @Attribute(name = "type", required = false)
    private String entryType = "";
    @Attribute(name = "home_score", required = false)
    private String homeScore = "";
    @Attribute(name = "away_score", required = false)
    private String awayScore = "";
    private String entryDesc = "";

    public ScoreEntry() {
    }

    public String getEntryType() {
        return entryType;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getEntryDesc() {
        return entryDesc;
    }

    public void setEntryDesc(String entryDesc) {
        this.entryDesc = entryDesc;
    }
}
