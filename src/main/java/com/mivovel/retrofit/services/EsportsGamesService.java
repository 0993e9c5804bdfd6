package com.mivovel.retrofit.services;

import com.mivovel.services.Esports;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads the esports feed, "app_data/esports.xml", into Esports.
 */
public interface EsportsGamesService {

    @GET
    Call<Esports> getEsports(@Url String url);

}
