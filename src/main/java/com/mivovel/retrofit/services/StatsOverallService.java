package com.mivovel.retrofit.services;

import com.mivovel.services.OverallStats;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads the overall statistics feed, "app_data/stats/stats_overall.gz", into OverallStats.
 */
public interface StatsOverallService {

    @GET
    Call<OverallStats> getData(@Url String url);

}
