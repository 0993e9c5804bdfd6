/*
 * Real-money list row that wraps one SponsorInfo and always reports TYPE_MAIN_SPONSOR; the sponsor
 * can be read or replaced after construction.
 */
package com.allazo.adapters.realmoneyadapter;

import com.mivovel.services.SponsorInfo;

public class MainSponsorItem extends Item {


    SponsorInfo sponsorInfo;

    public MainSponsorItem(SponsorInfo sponsorInfo) {
        this.sponsorInfo = sponsorInfo;
    }

    public SponsorInfo getSponsorInfo() {
        return sponsorInfo;
    }

    public void setSponsorInfo(SponsorInfo sponsorInfo) {
        this.sponsorInfo = sponsorInfo;
    }


    @Override
    public int getTypeItem() {
        return TYPE_MAIN_SPONSOR;
    }
}
