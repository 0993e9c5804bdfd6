/*
 * Registers a new account by posting the email, password, names, mobile number and city, plus
 * stored device, language and advert settings, to the account service as soon as the object is
 * constructed. registerUser enqueues the call, and handleRegisteruser maps the reply onto
 * RegisterAsyncResponse's two arguments, status first and message second.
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

public class RegisterUser {
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String city;
    private String mobile;
    private RegisterAsyncResponse asyncResponse = null;
    private Context context;

     /**
      * The parameter order is mobile before city, the reverse of the field declarations, so
      * callers must pass them in that order.
      */
     public RegisterUser(Context context, String email, String password, String firstName, String lastName, String mobile, String city, RegisterAsyncResponse asyncResponse){
         this.context = context;
         this.email = email;
         this.password = password;
         this.firstName = firstName;
         this.lastName = lastName;
         this.mobile = mobile;
         this.city = city;
         this.asyncResponse = asyncResponse;

         registerUser();
    }

    private void registerUser(){
       HashMap<String, String> fields = new HashMap<>();
       fields.put("key", "ACCOUNT_API_KEY");
       // This class sends action "1" to the account service, while RecoverUser sends action "2" to
       // the same service.
       fields.put("action", "1");
       fields.put("email", email);
       fields.put("user_d", SbSettings.getUserD(context));
       fields.put("device_id", SbSettings.getDeviceId(context));
       fields.put("lang", SbSettings.getLanguage(context));
       fields.put("pass", password);
       fields.put("firstname", firstName);
       fields.put("lastname", lastName);
       fields.put("mobile", mobile);
       fields.put("city", city);
        fields.put("advert", SbSettings.getAppsFlyerMediaSource(context));
        fields.put("af_site", SbSettings.getAppsFlyeSiteId(context));

       Call<ResponseBody> call = ApiUtil.getuserAccountService().getPost(fields);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    try {
                        handleRegisteruser(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                        asyncResponse.delegate("Something went wrong, please try again.", "");
                    }
                }else{
                    asyncResponse.delegate(response.message(), "");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                asyncResponse.delegate("Something went wrong, please try again.", "");
            }
        });
    }

    private void handleRegisteruser(String result){
         String r;
         String message = "";

        String[] split = SbUtil.explode(result);

        // With no split, the whole body is the status. With a split, the first element is the
        // status and the second becomes the message, e.g. a split yielding "OK" and a text reports
        // ("OK", text).
        if(split == null){
            r = result;
        }else{
            r = split[0];
            message  = split[1];
        }

        // Only a non-null body produces a callback. A failed status goes in the second argument,
        // with the first left empty.
        if(result != null){
            if (r.equals("OK")) {
                asyncResponse.delegate("OK", message);

            } else {
                asyncResponse.delegate("", r);
            }
        }


    }
}
