/*
 * Form-encoded POST of the map's entries to services/user_login.php, where each entry becomes one
 * URL-encoded form field.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserLoginService {

    @FormUrlEncoded
    @POST("services/user_login.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
    }
