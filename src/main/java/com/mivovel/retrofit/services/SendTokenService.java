/*
 * Form-encoded POST to services/user_common.php whose form fields are exactly the map's entries;
 * null keys or values make Retrofit throw.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendTokenService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
}
