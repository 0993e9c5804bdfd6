// A plain stand-in for the Facebook SDK's LoginManager, which is not served here. A login
// succeeds for the profile held by the system property facebook.profile (its "id" becomes the
// token's user) and is cancelled when the property is not set.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Starts logins and reports them to the registered callback.
 */
public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers on the main thread, as the SDK does once its login screen closes.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishLogin();
            }
        });
    }

    private void finishLogin() {
        if (callback == null)
            return;
        String profile = System.getProperty(GraphRequest.PROFILE_PROPERTY);
        if (profile == null) {
            callback.onCancel();
            return;
        }
        String userId;
        try {
            userId = new JSONObject(profile).optString("id", "");
        } catch (JSONException e) {
            callback.onError(new FacebookException("Unreadable profile", e));
            return;
        }
        AccessToken token = new AccessToken(userId);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
