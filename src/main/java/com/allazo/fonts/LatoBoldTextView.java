package com.allazo.fonts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the library's Lato bold text view (com.mivovel.fonts.LatoBoldTextView), which
 * loads the typeface.
 */
public class LatoBoldTextView extends com.mivovel.fonts.LatoBoldTextView {

    public LatoBoldTextView(Context context) {
        super(context);
    }

    public LatoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
