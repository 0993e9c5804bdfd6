/*
 * Form-encoded POST of the map's entries to services/user_account.php, returning the raw response
 * body, which the caller reads and closes.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserAccountService {

    @FormUrlEncoded
    @POST("services/user_account.php")
    Call<ResponseBody> getPost(@FieldMap HashMap<String, String> hashMap);
}
