// A plain stand-in for the Facebook SDK's FacebookCallback, which is not served here.
package com.facebook;

/**
 * Outcome of a login: success with its result, cancel, or error.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
