// A plain stand-in for the old Android support library's ViewCompat (support-v4), which is not
// served here; GraphView 4.2.2 calls it. It hands the one call to the platform's View.
package android.support.v4.view;

import android.view.View;

/**
 * The one ViewCompat call GraphView makes.
 */
public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
