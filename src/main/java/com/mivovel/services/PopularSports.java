/*
 * Maps one PopularSports element: a sport id and an integer Value attribute, plus a sport name and
 * a percentage string that only code sets.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "PopularSports",strict = false)
public class PopularSports {
    @Attribute(name = "SportID",required = false)
    private String sportId = "";
    /**
     * Parsed to int by Simple XML; if the attribute is missing the field stays at -1 rather than
     * 0, keeping it apart from a real zero.
     */
    @Attribute(name = "Value",required = false)
    private int value = -1;

    //Extra fields
    private String sportName = "";
    private String sportPercentage = "";

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportPercentage() {
        return sportPercentage;
    }

    public void setSportPercentage(String sportPercentage) {
        this.sportPercentage = sportPercentage;
    }
}
