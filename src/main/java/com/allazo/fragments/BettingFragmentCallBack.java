/*
 * Declares one callback that takes a single boolean, backFromLiveGameOdds.
 */
package com.allazo.fragments;

public interface BettingFragmentCallBack {
    void sendData(boolean backFromLiveGameOdds);
}
