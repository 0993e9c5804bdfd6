/*
 * Binds the tab layout, view pager and header text of a LiveHolderFragment from an inflated view,
 * and unbind nulls those three fields again.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class LiveHolderFragment_ViewBinding implements Unbinder {
    private LiveHolderFragment target;

    /**
     * ButterKnife.bind in the fragment's onCreateView constructs this, so these fields are set
     * before its setup code uses them. A missing id or a wrong class throws here.
     */
    public LiveHolderFragment_ViewBinding(LiveHolderFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveHolderFragment target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
        target.headerText = null;
    }
}
