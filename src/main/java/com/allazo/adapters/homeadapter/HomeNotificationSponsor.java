/*
 * Wraps a services-layer HomeNotificationSponsor as one home list row that reports the home
 * sponsor view type. The wrapped type has the same simple name as this class, so every use of it
 * is fully qualified.
 */
package com.allazo.adapters.homeadapter;

/*
 * @desc This class is responsible for holding the HomeNotificationSponsor data
 */
public class HomeNotificationSponsor extends Item {

    /**
     * Package-private and held by reference, not copied.
     */
    com.mivovel.services.HomeNotificationSponsor homeNotificationSponsor;

    public HomeNotificationSponsor(com.mivovel.services.HomeNotificationSponsor homeNotificationSponsor) {
        this.homeNotificationSponsor = homeNotificationSponsor;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HOME_SPONSOR;
    }

    public com.mivovel.services.HomeNotificationSponsor getHomeNotificationSponsor() {
        return homeNotificationSponsor;
    }

    public void setHomeNotificationSponsor(com.mivovel.services.HomeNotificationSponsor homeNotificationSponsor) {
        this.homeNotificationSponsor = homeNotificationSponsor;
    }
}
