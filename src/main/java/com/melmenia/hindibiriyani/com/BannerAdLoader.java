/*
 * Passes the container id admob_nativbanner_main and the layout tube_jj to NativeAdLoader.load;
 * initialize only starts the Mobile Ads SDK. A null container makes load look the id up in the
 * activity's own views.
 */
package com.melmenia.hindibiriyani.com;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.oceaninfo.hindibiriyani.R;

/**
 * Loads the Admob native banner into the screen's admob_nativbanner_main.
 */
public class BannerAdLoader {
    public void initialize(Context context) {
        MobileAds.initialize(context);
    }

    public void loadBannerNativeAd(Activity activity, FrameLayout container) {
        NativeAdLoader.load(activity, container, R.id.admob_nativbanner_main, R.layout.tube_jj);
    }
}
