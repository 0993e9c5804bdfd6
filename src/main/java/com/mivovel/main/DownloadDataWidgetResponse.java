/*
 * Callback receiving converted featured games and app terms; both arguments are null when the
 * download fails.
 */
package com.mivovel.main;

import com.mivovel.services.WidgetGames;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface DownloadDataWidgetResponse {

    void downloadDelegate(ArrayList<WidgetGames> featuredGames, LinkedHashMap<String, String> appTerms);
}
