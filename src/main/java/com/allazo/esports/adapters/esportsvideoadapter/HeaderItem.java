package com.allazo.esports.adapters.esportsvideoadapter;

import com.allazo.adapters.wagertabsadapter.Item;
import com.mivovel.services.Game;

/**
 * First row of the wager list beside the video: the streamed game, and whether the user has
 * pending wagers on it.
 */
public class HeaderItem extends Item {

    private Game game;
    private boolean pendingWagers;

    public HeaderItem(Game game, boolean pendingWagers) {
        this.game = game;
        this.pendingWagers = pendingWagers;
    }

    public Game getGame() {
        return game;
    }

    public boolean isPendingWagers() {
        return pendingWagers;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
