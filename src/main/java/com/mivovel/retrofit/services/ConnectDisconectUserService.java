/*
 * Form-encoded POST to services/user_common.php sending key, p and user_id. A null argument omits
 * that field rather than sending it empty.
 */
package com.mivovel.retrofit.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConnectDisconectUserService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<ResponseBody> getResponse(
            @Field("key") String key,
            @Field("p") String wherefrom,
            @Field("user_id") String user_id);


}
