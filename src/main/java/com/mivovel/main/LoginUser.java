/*
 * Builds a form from the email, password and device and language settings in SbSettings, posts it
 * to the login service as soon as the object is constructed, and reports the outcome through
 * AsyncResponse. checkFields enqueues the call, and a readable 2xx body is passed to
 * handleResponse. handleResponse stores the returned user value only when the status is "OK".
 */
package com.mivovel.main;

import android.content.Context;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a user in with email and password.
 */
public class LoginUser {
    private Context context;
    private String email;
    private String password;
    private AsyncResponse asyncResponse;

    public LoginUser(Context context, String email, String password, AsyncResponse asyncResponse){
        this.context = context;
        this.email = email;
        this.password = password;
        this.asyncResponse = asyncResponse;

        checkFields();
    }

    private void checkFields(){
        HashMap<String, String> fields = new HashMap<>();
        fields.put("key", "LOGIN_API_KEY");
        fields.put("user_d", SbSettings.getUserD(context));
        fields.put("device_id", SbSettings.getDeviceId(context));
        fields.put("action", "1");
        fields.put("lang", SbSettings.getLanguage(context));
        fields.put("email", email);
        fields.put("pass", password);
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
                    // A non-2xx reply passes the HTTP status message to the caller rather than a
                    // fixed text.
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

        String[] split = SbUtil.explode(result);

        // With a split reply, the first element decides success and the second becomes userR.
        // Without a split, the raw body is compared and userR stays empty.
        if(split != null){
            result = split[0];
            userR  = split[1];
        }

        if (result.equals("OK")) {
            SbSettings.setUserR(context, userR);

            asyncResponse.delegate("OK");
        } else {//if Login Failed
            // Any status other than "OK" is forwarded unchanged to the caller, and no user value
            // is saved.
            asyncResponse.delegate(result);
        }
    }


}
