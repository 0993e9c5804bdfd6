/*
 * Collects the streakInfo elements that sit directly inside the parent element into a list, which
 * stays empty when the XML has none.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class UserHistoryStreaks {

    @ElementList(name = "streakInfo", inline = true, required = false)
    ArrayList<StreakInfo> streakInfos = new ArrayList<>();

    public UserHistoryStreaks() {

    }

    public ArrayList<StreakInfo> getStreakInfos() {
        return streakInfos;
    }

    public void setStreakInfos(ArrayList<StreakInfo> streakInfos) {
        this.streakInfos = streakInfos;
    }
}
