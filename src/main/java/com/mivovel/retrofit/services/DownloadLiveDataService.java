/*
 * Form-encoded POST to services/getLive.php that sends key and ev (the gameID argument) and
 * returns the raw response body without conversion.
 */
package com.mivovel.retrofit.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DownloadLiveDataService {

    @FormUrlEncoded
    @POST("services/getLive.php")
    Call<ResponseBody> getData(@Field("key") String key,
                               @Field("ev") String gameID);


}
