// Stand-in for Google Mobile Ads: loads a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TextUtils.isEmpty(adUnitId)) {
                // Any non-empty ad unit id yields the same fixed native ad, and the request is
                // ignored; Google Mobile Ads fetches a served ad.
                nativeAdListener.onNativeAdLoaded(new NativeAd("Sample ad",
                        "A placeholder for a Google native ad.", "Learn more"));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id"));
            }
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
            loader.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
