/*
 * Form-encoded POST to services/user_common.php with key, p, user_id and lang. The raw
 * ResponseBody must be closed by the caller after reading.
 */
package com.mivovel.retrofit.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageNotifService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<ResponseBody> getResponse(
            @Field("key") String key,
            @Field("p") String wherefrom,
            @Field("user_id") String user_ID,
            @Field("lang") String language);
}
