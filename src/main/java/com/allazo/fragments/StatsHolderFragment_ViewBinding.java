/*
 * Links StatsHolderFragment's four annotated fields to the views with matching ids, and clears
 * them on unbind.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class StatsHolderFragment_ViewBinding implements Unbinder
{
    private StatsHolderFragment target;

    public StatsHolderFragment_ViewBinding(StatsHolderFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or names a view of another type.
        // Both header text fields must be LatoRegularTextView.
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
        target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        StatsHolderFragment target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.arrow = null;
        target.walletHeaderTxt = null;
        target.inPlayHeaderTxt = null;
        target.header = null;
    }
}
