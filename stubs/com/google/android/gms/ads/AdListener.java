// Stand-in for Google Mobile Ads: banner and native ad events, all empty by default.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void e() {
    }

    /** An ad loaded. */
    public void p() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
