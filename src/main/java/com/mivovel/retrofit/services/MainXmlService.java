package com.mivovel.retrofit.services;

import com.mivovel.services.MainXml;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads a main data feed file, e.g. "app_data/main_data_EN.gz", into MainXml. The path is resolved against the client's base URL.
 */
public interface MainXmlService {

    @GET
    Call<MainXml> getMainXml(@Url String url);

}
