/*
 * Adapts a services-layer WelcomeSponsorNotification into a home list row that reports the welcome
 * sponsor view type. The wrapped type has this class's simple name, so it is fully qualified
 * throughout.
 */
package com.allazo.adapters.homeadapter;

/*
 * @desc This class is responsible for holding the WelcomeSponsorNotification data
 */
public class WelcomeSponsorNotification extends Item {

    /**
     * Package-private, so classes in this package may read or replace it without the accessors.
     */
    com.mivovel.services.WelcomeSponsorNotification welcomeSponsorNotification;

    public WelcomeSponsorNotification(com.mivovel.services.WelcomeSponsorNotification welcomeSponsorNotification) {
        this.welcomeSponsorNotification = welcomeSponsorNotification;
    }

    public com.mivovel.services.WelcomeSponsorNotification getWelcomeSponsorNotification() {
        return welcomeSponsorNotification;
    }

    public void setWelcomeSponsorNotification(com.mivovel.services.WelcomeSponsorNotification welcomeSponsorNotification) {
        this.welcomeSponsorNotification = welcomeSponsorNotification;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_WELCOME_SPONSOR;
    }


}
