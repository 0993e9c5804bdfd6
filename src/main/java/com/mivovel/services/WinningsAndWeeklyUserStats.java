package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of the user's statistics call. The best wins, country stats and weekly info are null
 * when their element is missing; lastBets stays empty.
 */
@Root(name = "userStats", strict = false)
public class WinningsAndWeeklyUserStats {

    @Element(name = "bestWins", required = false)
    private BestWins bestWins;
    @Element(name = "lastBets", required = false)
    private LastBets lastBets = new LastBets();
    @Element(name = "countryStats", required = false)
    private CountryStats countryStats;
    @Element(name = "weeklyInfo", required = false)
    private WeeklyMoneyInfo weeklyMoneyInfo;

    public BestWins getBestWins() {
        return bestWins;
    }

    public LastBets getLastBets() {
        return lastBets;
    }

    public CountryStats getCountryStats() {
        return countryStats;
    }

    public WeeklyMoneyInfo getWeeklyMoneyInfo() {
        return weeklyMoneyInfo;
    }
}
