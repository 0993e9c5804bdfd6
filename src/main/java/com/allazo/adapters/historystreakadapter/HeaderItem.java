/*
 * Header entry for the streak history list, holding two display strings, the streak number and the
 * played games, which start empty. It always reports TYPE_HEADER, so HistoryStreakAdapter inflates
 * the header layout and binds both strings into it.
 */
package com.allazo.adapters.historystreakadapter;

public class HeaderItem extends Item {

    private String numberStreak = "";
    private String playedGames = "";

    public HeaderItem(String numberStreak, String playedGames) {
        this.numberStreak = numberStreak;
        this.playedGames = playedGames;
    }

    public String getNumberStreak() {
        return numberStreak;
    }

    public void setNumberStreak(String numberStreak) {
        this.numberStreak = numberStreak;
    }

    public String getPlayedGames() {
        return playedGames;
    }

    public void setPlayedGames(String playedGames) {
        this.playedGames = playedGames;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
