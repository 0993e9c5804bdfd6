/*
 * Form-encoded POST of the map's entries to services/place_bet_streak.php, returning the response
 * body without conversion.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StreakBetService {

    @FormUrlEncoded
    @POST("services/place_bet_streak.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);

}
