/*
 * Real-money list row holding one SecondSponsor and reporting TYPE_SECOND_SPONSOR; the setter can
 * swap the sponsor later, so the row's content changes without a new item.
 */
package com.allazo.adapters.realmoneyadapter;

import com.mivovel.services.SecondSponsor;

public class SecondSponsorItem extends Item {

    SecondSponsor secondSponsor;

    @Override
    public int getTypeItem() {
        return TYPE_SECOND_SPONSOR;
    }

    public SecondSponsorItem(SecondSponsor secondSponsor) {
        this.secondSponsor = secondSponsor;
    }

    public SecondSponsor getSecondSponsor() {
        return secondSponsor;
    }

    public void setSecondSponsor(SecondSponsor secondSponsor) {
        this.secondSponsor = secondSponsor;
    }
}
