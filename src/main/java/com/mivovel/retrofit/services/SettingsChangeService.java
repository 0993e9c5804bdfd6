/*
 * Form-encoded POST of the map's entries to services/user_common.php, returning the raw response
 * body for the caller to read and close.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingsChangeService  {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
}
