// Stand-in for Facebook Audience Network: a native ad that loads placeholder texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NativeAd extends NativeAdBase {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    String headline;
    String body;
    String callToAction;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError(1, "Empty placement id"));
            } else {
                // Fixed placeholder texts, where the real SDK fills in content from a fetched ad.
                headline = "Sample ad";
                body = "A placeholder for an Audience Network native ad.";
                callToAction = "Learn more";
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
