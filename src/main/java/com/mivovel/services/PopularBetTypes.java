/*
 * Maps one PopularBetTypes element: a bet type id and an integer Value from XML, plus a name and a
 * percentage string that code fills in later.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "PopularBetTypes",strict = false)
public class PopularBetTypes {
    @Attribute(name = "BetTypeID",required = false)
    private String betTypeId = "";
    /**
     * Simple XML converts the Value attribute to int; when it is absent the field keeps -1, so a
     * missing value stays distinct from an explicit 0.
     */
    @Attribute(name = "Value",required = false)
    private int value = -1;

    //Extra fields
    private String betTypeName = "";
    private String betTypePercentage = "";

    public String getBetTypeName() {
        return betTypeName;
    }

    public void setBetTypeName(String betTypeName) {
        this.betTypeName = betTypeName;
    }

    public String getBetTypePercentage() {
        return betTypePercentage;
    }

    public void setBetTypePercentage(String betTypePercentage) {
        this.betTypePercentage = betTypePercentage;
    }

    public String getBetTypeId() {
        return betTypeId;
    }

    public void setBetTypeId(String betTypeId) {
        this.betTypeId = betTypeId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
