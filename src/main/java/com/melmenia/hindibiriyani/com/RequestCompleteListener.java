/*
 * ConfigLoader.execute calls this on the main thread after onSuccess or onError.
 */
package com.melmenia.hindibiriyani.com;

public interface RequestCompleteListener {
    void onComplete();
}
