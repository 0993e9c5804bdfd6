// A plain stand-in for the Facebook SDK's FacebookException, which is not served here.
package com.facebook;

/**
 * A failure reported by the login flow or a graph request.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
