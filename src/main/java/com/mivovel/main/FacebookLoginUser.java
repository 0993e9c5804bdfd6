/*
 * Logs a user in from a FacebookUser profile by posting its fields, plus stored device and
 * language settings, to the login service as soon as the object is constructed. loginUser builds
 * the form and enqueues the call, and a readable 2xx body goes to handleResponse. On "OK",
 * handleResponse stores the returned user value and the user's full name in SbSettings, then
 * reports "OK" through AsyncResponse. Transport failures, unreadable bodies and non-2xx replies
 * report an error string instead of "OK".
 */
package com.mivovel.main;

import android.content.Context;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.settings.FacebookUser;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookLoginUser {
    private Context context;
    private FacebookUser facebookUser;
    private AsyncResponse asyncResponse;
    public FacebookLoginUser(Context context, FacebookUser facebookUser, AsyncResponse asyncResponse){
        this.context = context;
        this.facebookUser = facebookUser;
        this.asyncResponse = asyncResponse;

        loginUser();
    }

    private void loginUser(){
        HashMap<String, String> fields = new HashMap<>();
        fields.put("key", "LOGIN_API_KEY");
        fields.put("user_d", SbSettings.getUserD(context));
        fields.put("device_id", SbSettings.getDeviceId(context));
        // LoginUser sends action "1" with email and password, while this path sends action "2"
        // with the profile fields.
        fields.put("action", "2");
        fields.put("lang",  SbSettings.getLanguage(context));
        fields.put("loginu", facebookUser.getLoginu());
        fields.put("firstname",  facebookUser.getFirstName());
        fields.put("lastname",  facebookUser.getLastName());
        fields.put("birth_date",  facebookUser.getBirthDate());
        fields.put("sex",  facebookUser.getSex());
        fields.put("country",  facebookUser.getCountry());
        fields.put("city",  facebookUser.getCity());
        fields.put("state",  facebookUser.getState());
        fields.put("zip",  facebookUser.getZip());
        fields.put("email",  facebookUser.getEmail());
        fields.put("local_language",  facebookUser.getLocalLanguage());
        fields.put("avatar_url", facebookUser.getAvatarUrl());
        fields.put("mobile_phone", facebookUser.getPhone());
        fields.put("advert", SbSettings.getAppsFlyerMediaSource(context));
        fields.put("af_site", SbSettings.getAppsFlyeSiteId(context));

        Call<ResponseBody> call = ApiUtil.getUserLoginService().getPost(fields);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    try {
                        String result = response.body().string();

                        handleResponse(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                        asyncResponse.delegate("Something is wrong, please try again later.");
                    }
                }else{
                    // For non-2xx replies, the HTTP status message becomes the text handed to the
                    // caller.
                    asyncResponse.delegate(response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                asyncResponse.delegate("Something is wrong, please try again later.");
            }
        });
    }

    private void handleResponse(String result){
        String userR = "";

        // When SbUtil.explode returns an array, its first element is the status and its second is
        // saved as userR. When it returns null, the whole body is compared to "OK" and userR stays
        // empty.
        String[] split = SbUtil.explode(result);

        if(split != null){
            result = split[0];
            userR  = split[1];
        }

        if (result.equals("OK")) {
            SbSettings.setUserR(context, userR);
            // The display name is first and last name joined by one space, e.g. "Ann" and "Lee"
            // give "Ann Lee".
            SbSettings.setUserName(context, facebookUser.getFirstName() + " " + facebookUser.getLastName());

            asyncResponse.delegate("OK");
        } else {//if Login Failed
            asyncResponse.delegate(result);
        }
    }
}
