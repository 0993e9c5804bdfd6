/*
 * Gathers weekinfo elements into a list. The field has no initializer, so the list is null until
 * it is set or filled by parsing; check it for null before iterating.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class WeeklyMoneyInfo {
    @ElementList(name = "weekinfo", inline = true, required = false)
    private ArrayList<WeekInfo> weekInfos;

    public WeeklyMoneyInfo() {

    }

    public ArrayList<WeekInfo> getWeekInfos() {
        return weekInfos;
    }

    public void setWeekInfos(ArrayList<WeekInfo> weekInfos) {
        this.weekInfos = weekInfos;
    }
}
