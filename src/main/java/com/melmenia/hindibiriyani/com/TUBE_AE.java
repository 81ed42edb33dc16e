package com.melmenia.hindibiriyani.com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The splash's app-open ad; it starts from the screen on top and follows the screens until the
 * ad is gone, so that it can show over the one on top.
 */
public class TUBE_AE implements Application.ActivityLifecycleCallbacks {
    public boolean isShowingAd = false;
    private final Application application;
    private final OnAdCompleteListener listener;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    public interface OnAdCompleteListener {
        void onAdComplete();
    }

    public TUBE_AE(Application application, OnAdCompleteListener listener) {
        this.application = application;
        this.listener = listener;
        currentActivity = ((TUBE_AD) application).getCurrentActivity();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        String id = new ConfigLoader(application).getConfig().getAppOpenId();
        AppOpenAd.load(application, id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                application.unregisterActivityLifecycleCallbacks(TUBE_AE.this);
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
                application.unregisterActivityLifecycleCallbacks(TUBE_AE.this);
                listener.onAdComplete();
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
