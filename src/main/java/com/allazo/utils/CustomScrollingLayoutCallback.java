/*
 * Scales each child of a Wear list by how far its center sits from the parent's vertical middle,
 * so rows shrink as they move away from the center.
 */
package com.allazo.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableLinearLayoutManager;

public class CustomScrollingLayoutCallback extends WearableLinearLayoutManager.LayoutCallback {

    /**
     * Caps the shrink so a child never scales below 0.2 of its size.
     */
    private static final float MAX_ICON_PROGRESS = 0.8f;
    private float progressToCenter;

    @Override
    public void onLayoutFinished(View child, RecyclerView parent) {

        float centerOffset = ((float) child.getHeight() / 2.0f) / (float) parent.getHeight();
        // This gives the child's center as a fraction of the parent height. For a height of 40, a
        // parent of 200 and a y of 20, it is 0.1 + 0.1 = 0.2, which gives a progress of 0.3 and a
        // scale of 0.7.
        float yRelativeToCenterOffset =  (child.getY() / parent.getHeight()) + centerOffset;

        //distance of the child's center from the middle of the parent
        progressToCenter = Math.abs(0.5f - yRelativeToCenterOffset);

        //cap at the set max
        progressToCenter = Math.min(progressToCenter, MAX_ICON_PROGRESS);

        child.setScaleX(1-progressToCenter);
        child.setScaleY(1-progressToCenter);
    }
}
