/*
 * Form-encoded POST of the map's entries to services/add_user.php. The reply is converted into
 * UserAddServ by the converter of the Retrofit instance that creates the proxy.
 */
package com.mivovel.retrofit.services;

import com.mivovel.services.UserAddServ;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserAddService {

    @FormUrlEncoded
    @POST("services/add_user.php")
    Call<UserAddServ> getPost(@FieldMap HashMap<String, String> hashMap);
}
