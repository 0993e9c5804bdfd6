package com.mivovel.settings;

/**
 * Fixed values of the library, and the one backend setting (see host).
 */
public class SbConstants {

    /**
     * Connect and read timeout of the backend clients, in seconds.
     */
    public static final int timeout = 30;

    /**
     * Odd types as stored by SbSettings.setOddType: 1 American, 2 decimal, 3 fractional.
     */
    public static final int C_US_ODDS = 1;
    public static final int C_DECIMAL_ODDS = 2;
    public static final int C_FRACTIONAL_ODDS = 3;

    /**
     * The "p" value of services/user_common.php that reports the AppsFlyer media source.
     */
    public static final String advertiserKey = "advert";

    /**
     * The "p" value of services/user_common.php that lists the user's wager history.
     */
    public static final String historyParameter = "history";

    /**
     * The widget's feed file, relative to the backend; the market id and ".xml" follow.
     */
    public static final String widgetData = "app_data/widget/widget_data_";

    /**
     * The system property that points the backend at another host, e.g. "http://127.0.0.1:8080/".
     */
    public static final String BACKEND_PROPERTY = "backend.url";

    /**
     * Returns url with its scheme and host (and port) replaced by the backend.url system property
     * when that is set, e.g. "https://www.api.example/app_data/x.xml" gives
     * "http://127.0.0.1:8080/app_data/x.xml". Unset, url is returned unchanged.
     */
    public static String host(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return (backend.endsWith("/") ? backend : backend + "/") + path;
    }
}
