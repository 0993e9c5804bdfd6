/*
 * Form-encoded POST to whatever absolute URL the caller passes through @Url, which replaces the
 * Retrofit base URL. Each datamap entry becomes one form field.
 */
package com.mivovel.retrofit.services;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IntegrationService {

    @FormUrlEncoded
    @POST
    Call<ResponseBody> getResponse(@Url String fullurl,@FieldMap HashMap<String, String> datamap);

}
