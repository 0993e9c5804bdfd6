/*
 * Holds per-sport bet counts read from Sport elements. The name and percentage fields are never
 * filled by XML parsing and are set by callers afterwards.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Sport",strict = false)
public class SportStats {
    @Attribute(name = "SportID", required = false)
    private String sportId = "";

    /**
     * Simple converts the attribute text to int. When the attribute is absent the value stays -1,
     * which is distinct from a parsed count of zero.
     */
    @Attribute(name = "BetNumber", required = false)
    private int betNUmber = -1;

    private String sportName = "";

    private String percentageofSport = "";

    public String getPercentageofSport() {
        return percentageofSport;
    }

    public void setPercentageofSport(String percentageofSport) {
        this.percentageofSport = percentageofSport;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public int getBetNUmber() {
        return betNUmber;
    }

    public void setBetNUmber(int betNUmber) {
        this.betNUmber = betNUmber;
    }
}
