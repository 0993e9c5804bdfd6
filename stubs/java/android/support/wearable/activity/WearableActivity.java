// A plain stand-in for the Wear support library's WearableActivity, which is not served here: an
// Activity that can be told to stay up in ambient mode.
package android.support.wearable.activity;

import android.app.Activity;

/**
 * Base of the watch screens.
 */
public class WearableActivity extends Activity {

    private boolean ambientEnabled;

    /**
     * Lets the screen stay visible in ambient mode.
     */
    public void setAmbientEnabled() {
        ambientEnabled = true;
    }
}
