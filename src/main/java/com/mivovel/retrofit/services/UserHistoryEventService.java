/*
 * Form-encoded POST of the map's entries to services/user_common.php. The reply is converted into
 * HistoryEvent by the converter of the Retrofit instance that creates the proxy.
 */
package com.mivovel.retrofit.services;

import com.mivovel.services.HistoryEvent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserHistoryEventService {

    @FormUrlEncoded
    @POST("services/user_common.php")
    Call<HistoryEvent> getPost(@FieldMap HashMap<String, String> hashMap);
}
