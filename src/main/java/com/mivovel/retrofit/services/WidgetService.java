package com.mivovel.retrofit.services;

import com.mivovel.services.WidgetData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads the widget feed of one market (SbConstants.widgetData, the market id, ".xml") into WidgetData.
 */
public interface WidgetService {

    @GET
    Call<WidgetData> getResponse(@Url String url);

}
