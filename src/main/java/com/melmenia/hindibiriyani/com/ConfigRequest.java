package com.melmenia.hindibiriyani.com;

/**
 * A config download: where it goes, the JSON it posts, and who hears the answer.
 */
public class ConfigRequest {
    final String url;
    final String body;
    final ResponseListener listener;
    final RequestCompleteListener completeListener;

    public ConfigRequest(String url, String body, ResponseListener listener, RequestCompleteListener completeListener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.completeListener = completeListener;
    }
}
