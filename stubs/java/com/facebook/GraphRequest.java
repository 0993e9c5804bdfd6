// A plain stand-in for the Facebook SDK's GraphRequest, which is not served here. A "me" request
// answers with the profile held by the system property facebook.profile (a JSON object such as
// {"id":"1","email":"a@b.c","first_name":"Ann","last_name":"Lee"}).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for the signed-in user's own profile.
 */
public class GraphRequest {

    /** The system property that holds the profile a stand-in login signs in with. */
    public static final String PROFILE_PROPERTY = "facebook.profile";

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers on the main thread, as the SDK does.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        String profile = System.getProperty(PROFILE_PROPERTY);
        if (accessToken == null || profile == null) {
            return new GraphResponse(null, new FacebookException("No signed-in user"));
        }
        try {
            return new GraphResponse(new JSONObject(profile), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException("Unreadable profile", e));
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
