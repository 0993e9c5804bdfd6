/*
 * Decides whether to register the device's firebaseToken with the token service, using the
 * token-exists flag, the push setting and the last token stored in SbSettings. The constructor
 * only stores its values, so sendStartToken must be called to act. A failed request clears the
 * stored token.
 */
package com.mivovel.main;

import android.content.Context;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.settings.SbSettings;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendToken {
    private  String firebaseToken;
    private String pushValue;
    private Context context;

    public SendToken(Context context, String firebaseToken, String pushValue){
        this.context = context;
        this.firebaseToken = firebaseToken;
        this.pushValue = pushValue;
    }


    public void sendStartToken(){
        // Flag "0" always sends and stores the token. Flag "1" resends only when pushValue is "7"
        // and the token differs from the stored one, so an unchanged token is not posted twice.
        if(SbSettings.getTokenExists(context).equals("0")){
            sendToken(context, firebaseToken);
            SbSettings.setStoredToken(context, firebaseToken);
        }else if(SbSettings.getTokenExists(context).equals("1")){
            String storedToken = SbSettings.getStoredToken(context);
            // pushValue "0" clears the stored token, so a later start with pushValue "7" finds a
            // mismatch and sends again.
            if(pushValue.equals("0")){
                SbSettings.setStoredToken(context, "");
            }

            if(pushValue.equals("7") && !storedToken.equals(firebaseToken)){
                sendToken(context, firebaseToken);
                SbSettings.setStoredToken(context, firebaseToken);
            }
        }
    }

    private void sendToken(Context context, String token) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("key", "TOKEN_API_KEY");
        fields.put("p", "token");
        fields.put("token", token);
        fields.put("device_id", SbSettings.getDeviceId(context));
        fields.put("device_type", "2");
        fields.put("udid", SbSettings.getAdvertisingId(context));
        fields.put("push_enabled", pushValue);

        Call<ResponseBody> response = ApiUtil.getSendTokenService().getPost(fields);

        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    response.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Clearing the stored token on failure makes the next start with flag "1" and
                // pushValue "7" retry the send.
                SbSettings.setStoredToken(context, "");
            }
        });
    }
}
