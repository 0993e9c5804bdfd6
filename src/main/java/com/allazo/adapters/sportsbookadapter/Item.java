/*
 * Base for sportsbook list entries, each reporting one of two view-type codes.
 */
package com.allazo.adapters.sportsbookadapter;

public abstract class Item {

        public static final int TYPE_SPORTSBOOK = 0;
        public static final int TYPE_RACEBOOK = 1;

        public abstract int getTypeItem();

}
