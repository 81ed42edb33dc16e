/*
 * Loads one Admob native ad using four_native_admob_id from ConfigLoader. When the ad arrives, it
 * inflates the given layout, fills it through TUBE_SCDS and makes it the only child of the
 * container. loadFullNativeAd uses layout tube_t, and loadNativeAd and BannerAdLoader use tube_jj.
 */
package com.melmenia.hindibiriyani.com;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melmenia.hindibiriyani.oceaninfo.TUBE_SCDS;
import com.oceaninfo.hindibiriyani.R;

/**
 * Loads the Admob native ad into the screen's admob_nativ_main.
 */
public class NativeAdLoader {
    public void initialize(Context context) {
        MobileAds.initialize(context);
    }

    public void loadFullNativeAd(Activity activity, FrameLayout container) {
        load(activity, container, R.id.admob_nativ_main, R.layout.tube_t);
    }

    public void loadNativeAd(Activity activity, FrameLayout container) {
        load(activity, container, R.id.admob_nativ_main, R.layout.tube_jj);
    }

    /**
     * A null container means the screen's own one with the given id.
     */
    static void load(Activity activity, FrameLayout container, int containerId, int layout) {
        String id = new ConfigLoader(activity).getConfig().getAdmobNativeId();
        new AdLoader.Builder(activity, id).forNativeAd(nativeAd -> {
            // The container is looked up only when the ad arrives, so the screen must still hold
            // that view at that point.
            FrameLayout frame = container != null ? container : activity.findViewById(containerId);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, null);
            // Only tube_t is filled as a full native ad; every other layout is filled as a banner.
            if (layout == R.layout.tube_t) {
                TUBE_SCDS.populateNativeAdView(nativeAd, adView);
            } else {
                TUBE_SCDS.populateNativeBannerAdView(nativeAd, adView);
            }
            // Clearing first keeps a single ad in the frame when load runs again for the same
            // container.
            frame.removeAllViews();
            frame.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
