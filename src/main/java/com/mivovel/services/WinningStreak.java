/*
 * Maps the attributes of a winningStreak element: a contest URL and a timestamp as strings, and a
 * picture width and height as ints.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "winningStreak", strict = false)
public class WinningStreak {
    @Attribute(name = "streak_contest_url", required = false)
    private String streakContestUrl = "";
    /**
     * The timestamp is kept as the raw attribute text, with no parsing or time zone applied here.
     */
    @Attribute(name = "streak_contest_ts", required = false)
    private String streakContestTimeStamp = "";
    /**
     * Width and height are mapped to int and stay 0 when absent, so a value of 0 means the
     * attribute was either missing or sent as zero.
     */
    @Attribute(name = "streak_pic_width", required = false)
    private int streakPicWidth = 0;
    @Attribute(name = "streak_pic_height", required = false)
    private int streakPicHeight = 0;

    public WinningStreak() {

    }

    public String getStreakContestUrl() {
        return streakContestUrl;
    }

    public void setStreakContestUrl(String streakContestUrl) {
        this.streakContestUrl = streakContestUrl;
    }

    public String getStreakContestTimeStamp() {
        return streakContestTimeStamp;
    }

    public void setStreakContestTimeStamp(String streakContestTimeStamp) {
        this.streakContestTimeStamp = streakContestTimeStamp;
    }

    public int getStreakPicWidth() {
        return streakPicWidth;
    }

    public void setStreakPicWidth(int streakPicWidth) {
        this.streakPicWidth = streakPicWidth;
    }

    public int getStreakPicHeight() {
        return streakPicHeight;
    }

    public void setStreakPicHeight(int streakPicHeight) {
        this.streakPicHeight = streakPicHeight;
    }
}
