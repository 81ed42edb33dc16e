/*
 * Keeps one Admob interstitial ready in a lazily created singleton. initialize starts the SDK and
 * loads the first ad, and showInterstitial hands that ad out and starts the next load. Each load
 * reads the unit id afresh from ConfigLoader under four_inter_admob_id. The last activity passed
 * to loadInterstitial is kept and is used both to show the ad and to reload.
 */
package com.melmenia.hindibiriyani.com;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The Admob interstitial shown between screens.
 */
public class AdManager {
    private static AdManager instance;
    private Activity activity;
    private InterstitialAd interstitialAd;

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initialize(Activity activity) {
        MobileAds.initialize(activity);
        loadInterstitial(activity);
    }

    public void loadInterstitial(Activity activity) {
        this.activity = activity;
        String id = new ConfigLoader(activity).getConfig().getFourInterAdmobId();
        InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    /**
     * Shows the loaded interstitial and calls back when it is dismissed; with none loaded it calls
     * back at once. Either way the next one is loaded.
     */
    public void showInterstitial(AdCallback callback) {
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so one loaded ad is shown at most once, even if showInterstitial
        // runs again before it is dismissed.
        interstitialAd = null;
        if (ad == null) {
            callback.onComplete();
            // Before any load there is no activity to reload with, so only the callback runs.
            if (activity != null) {
                loadInterstitial(activity);
            }
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onComplete();
                loadInterstitial(activity);
            }
        });
        ad.show(activity);
    }
}
