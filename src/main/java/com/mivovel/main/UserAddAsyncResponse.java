package com.mivovel.main;

import com.mivovel.services.ParlayNotif;
import com.mivovel.services.UserAddServ;

import java.util.ArrayList;

/**
 * Result of the add-user call: the server's response status, the daily win notifications and the
 * parsed answer (both null on failure), and whether the login screen is to be shown.
 */
public interface UserAddAsyncResponse {
    void userAddDelegate(String status, ArrayList<ParlayNotif> parlayNotif, UserAddServ userAddServ, boolean showLoginScreen);
}
