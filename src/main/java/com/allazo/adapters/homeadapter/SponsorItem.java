package com.allazo.adapters.homeadapter;

import com.mivovel.services.UserAddServ;

/*
 *  Holds data for a single row in the home list.
 *  This is the sponsor item.
 */
public class SponsorItem extends Item {
    private UserAddServ userAddServ;

    public SponsorItem(UserAddServ userAddServ) {
        this.userAddServ = userAddServ;
    }

    public UserAddServ getUserAddServ() {
        return userAddServ;
    }

    public void setUserAddServ(UserAddServ userAddServ) {
        this.userAddServ = userAddServ;
    }

    @Override
    public int getTypeItem() {
        // TYPE_SPONSOR is distinct from TYPE_HOME_SPONSOR and TYPE_WELCOME_SPONSOR, which the
        // other sponsor items report.
        return Item.TYPE_SPONSOR;
    }
}
