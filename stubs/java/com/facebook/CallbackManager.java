// A plain stand-in for the Facebook SDK's CallbackManager, which is not served here. The
// stand-in login answers at once, so activity results carry nothing for it.
package com.facebook;

import android.content.Intent;

/**
 * Receives the activity's results on behalf of the login flow.
 */
public class CallbackManager {

    /**
     * The stand-in login never starts an activity, so there is no result to handle.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
