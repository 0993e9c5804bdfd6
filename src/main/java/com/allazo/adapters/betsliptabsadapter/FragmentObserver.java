/*
 * An Observable whose notifyObservers marks itself changed first, so each call reaches the
 * registered observers.
 */
package com.allazo.adapters.betsliptabsadapter;

import java.util.Observable;

public class FragmentObserver extends Observable {
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
