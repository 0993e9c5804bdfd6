/*
 * Requests password recovery for an email by posting it, with an app id and the device and
 * language settings, to the account service as soon as the object is constructed. recoverPassword
 * enqueues the call, and handleResponse turns the reply into a two-argument RecoverAsyncResponse
 * call with the status first and a message second.
 */
package com.mivovel.main;

import android.content.Context;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecoverUser {
    private Context context;
    private String email;
    private String appId;
    private RecoverAsyncResponse asyncResponse;



    public RecoverUser(Context context, String email, String appId, RecoverAsyncResponse asyncResponse){
        this.context = context;
        this.email = email;
        this.appId = appId;
        this.asyncResponse = asyncResponse;

        recoverPassword();
    }

    private void recoverPassword(){
        HashMap<String, String> fields = new HashMap<>();
        fields.put("key", "ACCOUNT_API_KEY");
        fields.put("action", "2");
        fields.put("email", email);
        fields.put("user_d", SbSettings.getUserD(context));
        fields.put("device_id", SbSettings.getDeviceId(context));
        fields.put("app_id", appId);
        fields.put("lang", SbSettings.getLanguage(context));

        Call<ResponseBody> call = ApiUtil.getuserAccountService().getPost(fields);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        handleResponse(result);

                    } catch (Exception e) {
                        e.printStackTrace();
                        asyncResponse.delegate("Something is wrong. Please try again later.", "");
                    }
                }else{
                    // A non-2xx reply puts the HTTP message in the first argument and leaves the
                    // second empty.
                    asyncResponse.delegate(response.message(), "");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                asyncResponse.delegate("Something is wrong. Please try again later.", "");
            }
        });
    }

    private void handleResponse(String result){
        String message = "";

        String[] r = SbUtil.explode(result);

        if(r != null){
            result = r[0];
            message = r[1];
        }

        // On "OK", the first argument is "OK" and the second is the server's message. Otherwise
        // the first is empty and the second carries the status text, so only the first argument
        // signals success.
        if (result.equals("OK")) {
            asyncResponse.delegate("OK", message);
        } else {
            asyncResponse.delegate("", result);
        }
    }
}
