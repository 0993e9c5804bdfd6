/*
 * Form-encoded POST to services/user_common.php with key, p, lang and user_id. The reply is
 * converted into HistoryStreaks by the converter of whichever Retrofit instance creates the proxy.
 */
package com.mivovel.retrofit.services;

import com.mivovel.services.HistoryStreaks;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HistoryStreakService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<HistoryStreaks> getData(
            @Field("key")       String key,
            @Field("p")         String where,
            @Field("lang")      String lang,
            @Field("user_id")   String user_id
    );
}
