/*
 * Links SportsBookFragment's two annotated fields to views in the inflated layout, and releases
 * them again on unbind.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class SportsBookFragment_ViewBinding implements Unbinder
{
    private SportsBookFragment target;

    public SportsBookFragment_ViewBinding(SportsBookFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and its
        // message names the field.
        target.sportBookRecycler = Utils.findRequiredViewAsType(source, R.id.recyler_sportsbook, "field 'sportBookRecycler'",
                RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SportsBookFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sportBookRecycler = null;
        target.textView = null;
    }
}
