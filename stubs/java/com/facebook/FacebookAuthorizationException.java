// A plain stand-in for the Facebook SDK's FacebookAuthorizationException, which is not served here.
package com.facebook;

/**
 * A login that was refused.
 */
public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
