/*
 * RecyclerView holder that only wraps a row's root view.
 */
package com.allazo.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
