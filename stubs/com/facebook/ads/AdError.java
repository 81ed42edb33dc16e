// Stand-in for Facebook Audience Network: a failed ad load.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
