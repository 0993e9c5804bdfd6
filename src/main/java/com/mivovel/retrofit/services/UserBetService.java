/*
 * Form-encoded POST of the map's entries to services/place_bet.php. The returned Call is
 * single-use and must be cloned to send it again.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserBetService {

    @FormUrlEncoded
    @POST("services/place_bet.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
}
