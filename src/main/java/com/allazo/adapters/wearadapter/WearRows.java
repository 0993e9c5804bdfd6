/*
 * Builds each watch list row in code instead of from a layout, so the three watch adapters share
 * one look.
 */
package com.allazo.adapters.wearadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The watch lists' row: one centred line or more of light text on the watch's dark background.
 */
class WearRows {

    static TextView newRow(Context context) {
        TextView row = new TextView(context);
        // RecyclerView.LayoutParams are used because the row becomes the RecyclerView's item view
        // directly.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 10dp converted to pixels for this screen's density; for example, a density of 2.0 gives
        // 20 pixels on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return row;
    }
}
