// A plain stand-in for the Facebook SDK's GraphResponse, which is not served here.
package com.facebook;

import org.json.JSONObject;

/**
 * The answer to a graph request: the profile object, or an error.
 */
public class GraphResponse {

    private final JSONObject jsonObject;
    private final FacebookException error;

    public GraphResponse(JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /**
     * Null when the request succeeded.
     */
    public FacebookException getError() {
        return error;
    }
}
