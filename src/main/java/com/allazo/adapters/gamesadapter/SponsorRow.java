/*
 * Sponsor row that holds one replaceable LeagueSponsorInfo reference and always reports
 * TYPE_SPONSOR. Code that switches on getTypeItem can treat it as a sponsor row and then read the
 * info through the getter.
 */
package com.allazo.adapters.gamesadapter;

import com.mivovel.services.LeagueSponsorInfo;

public class SponsorRow extends Item {

    LeagueSponsorInfo leagueSponsorInfo;

    public SponsorRow(LeagueSponsorInfo leagueSponsorInfo) {
        this.leagueSponsorInfo = leagueSponsorInfo;
    }

    /**
     *
     * @return leagueSponsorInfo
     */
    public LeagueSponsorInfo getLeagueSponsorInfo() {
        return leagueSponsorInfo;
    }

    public void setLeagueSponsorInfo(LeagueSponsorInfo leagueSponsorInfo) {
        this.leagueSponsorInfo = leagueSponsorInfo;
    }

    @Override
    public int getTypeItem() {
        return  Item.TYPE_SPONSOR;
    }


}
