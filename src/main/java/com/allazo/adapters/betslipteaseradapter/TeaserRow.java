/*
 * Teaser option row. The adapter sets and clears its checked flag to track which teaser supplies
 * the odds and points shown on game rows.
 */
package com.allazo.adapters.betslipteaseradapter;

import com.mivovel.services.Teaser;

public class TeaserRow extends Item{

    Teaser teaser;
    private boolean checked= false;

    public TeaserRow(Teaser teaser) {

        this.teaser = teaser;
    }

    public Teaser getTeaser() {
        return teaser;
    }

    public void setTeaser(Teaser teaser) {
        this.teaser = teaser;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getTypeItem() {
        return TYPE_TEASER;
    }
}
