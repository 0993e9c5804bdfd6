// A plain stand-in for the Facebook SDK's AccessToken, which is not served here. It holds the
// token of the last successful stand-in login (see login.LoginManager).
package com.facebook;

/**
 * The token of a signed-in user; the current one is set by LoginManager and cleared on logout.
 */
public class AccessToken {

    private static AccessToken current;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
