// A plain stand-in for the Facebook SDK's LoginResult, which is not served here.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * A successful login and its token.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
