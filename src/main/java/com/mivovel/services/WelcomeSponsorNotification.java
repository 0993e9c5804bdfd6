package com.mivovel.services;

import org.simpleframework.xml.Root;

/**
 * The welcome sponsor card of the home list: the same fields as the home sponsor card, under its
 * own element.
 */
@Root(name = "welcomeSponsorNotif", strict = false)
public class WelcomeSponsorNotification extends HomeNotificationSponsor {
}
