// Stand-in for Facebook Audience Network: an interstitial that is displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError(1, "Empty placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Posts displayed and then dismissed straight away and returns true without showing any ad,
     * unlike the real SDK; destroy drops both posts if they have not yet run.
     */
    public boolean show() {
        handler.post(() -> listener.onInterstitialDisplayed(this));
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }

    public class InterstitialLoadAdConfig {
    }
}
