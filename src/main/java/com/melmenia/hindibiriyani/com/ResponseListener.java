/*
 * ConfigLoader.execute passes onSuccess an AdResponse or null, and passes onError an exception's
 * text.
 */
package com.melmenia.hindibiriyani.com;

public interface ResponseListener {
    void onSuccess(Object response);

    void onError(String error);
}
