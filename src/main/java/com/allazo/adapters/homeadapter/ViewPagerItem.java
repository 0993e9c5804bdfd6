/*
 * Bundles three game lists, featured, upcoming and live esports, into a single home list row that
 * reports the tabs header view type. The constructor and setters store the lists by reference, so
 * later changes the caller makes to those lists show through the getters.
 */
package com.allazo.adapters.homeadapter;

import com.mivovel.services.Game;

import java.util.ArrayList;

/*
 * @desc This class is responsible for holding the viewPager item data
 *
 */
public class ViewPagerItem extends Item {

    private ArrayList<Game> featuredGames;
    private ArrayList<Game> upcomingGames;
    private ArrayList<Game> liveEsportsGames;
    /**
     * The third argument becomes liveEsportsGames, and no argument is checked, so a null is stored
     * as given.
     */
    public ViewPagerItem(ArrayList<Game> featuredGames, ArrayList<Game> upcomingGames, ArrayList<Game> esportsLiveTick) {
        this.featuredGames = featuredGames;
        this.upcomingGames = upcomingGames;
        this.liveEsportsGames = esportsLiveTick;
    }

    public ArrayList<Game> getLiveEsportsGames() {
        return liveEsportsGames;
    }

    public void setLiveEsportsGames(ArrayList<Game> liveEsportsGames) {
        this.liveEsportsGames = liveEsportsGames;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_TABS_HEADER;
    }

    public ArrayList<Game> getFeaturedGames() {
        return featuredGames;
    }

    public void setFeaturedGames(ArrayList<Game> featuredGames) {
        this.featuredGames = featuredGames;
    }

    public ArrayList<Game> getUpcomingGames() {
        return upcomingGames;
    }

    public void setUpcomingGames(ArrayList<Game> upcomingGames) {
        this.upcomingGames = upcomingGames;
    }

}
