/*
 * Callback contract receiving a download status with sorted data, XML, a UserAddServ, a
 * login-screen flag, currency and login number.
 */
package com.mivovel.main;

import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;

public interface DownloadDataResponse{
    void downloadDelegate(String status, SortedData sortedData, MainXml xml, UserAddServ userAddServ, boolean showLoginScreen, String currency, int loginNumber);
}
