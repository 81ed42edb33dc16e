/*
 * Loads one app-open ad using app_open_ID from ConfigLoader and shows it over TUBE_AD's current
 * activity. showAd uses the loaded ad directly, so it needs isAdAvailable to be true first.
 * Dismissing the ad clears it, resets isShowingAd and calls the listener.
 */
package com.melmenia.hindibiriyani.com;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The splash's app-open ad; it shows over the screen on top, which the application follows.
 */
public class TUBE_AE {
    /**
     * Within this class, only the dismiss callback writes this flag, and it sets it to false.
     */
    public boolean isShowingAd = false;
    private final Application application;
    private final OnAdCompleteListener listener;
    private AppOpenAd appOpenAd;

    public interface OnAdCompleteListener {
        void onAdComplete();
    }

    public TUBE_AE(Application application, OnAdCompleteListener listener) {
        this.application = application;
        this.listener = listener;
    }

    public void loadAd() {
        String id = new ConfigLoader(application).getConfig().getAppOpenId();
        AppOpenAd.load(application, id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Stored only on success; after a failed load isAdAvailable stays false.
                appOpenAd = ad;
            }
        });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAd() {
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onAdComplete();
            }
        });
        // The cast requires the application to be TUBE_AD; the ad shows over the activity resumed
        // last.
        appOpenAd.show(((TUBE_AD) application).getCurrentActivity());
    }
}
