/*
 * All three constructors pass through init, so a view inflated from XML and one made in code get
 * the same face.
 */
package com.mivovel.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in Lato bold, loaded once from assets/fonts/Lato_Bold.ttf.
 */
public class LatoBoldTextView extends AppCompatTextView {

    /**
     * Static, so the first instance reads the font file and every later one reuses it.
     */
    private static Typeface typeface;

    public LatoBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public LatoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LatoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Lato_Bold.ttf");
        }
        setTypeface(typeface);
    }
}
