/*
 * Form-encoded POST of the map's entries to services/user_common.php, returning the raw body; a
 * null key or value in the map makes Retrofit throw.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserStatsService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
}
