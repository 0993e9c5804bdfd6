package com.mivovel.retrofit.services;

import com.mivovel.services.OddsUpdate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads one game's odds file, "app_data/odds/<eventId>.xml", into OddsUpdate.
 */
public interface OddsService {

    @GET
    Call<OddsUpdate> getOdds(@Url String url);

}
