// Stand-in for Google Mobile Ads: a banner that shows a plain "Ad" box instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdSize size;
    private String adUnitId;
    private AdListener listener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An empty id fails through the listener here; Google Mobile Ads throws
            // IllegalStateException from loadAd when the size or unit id is unset, and fetches a
            // real ad otherwise.
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id"));
                return;
            }
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(Color.DKGRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(box, new LayoutParams((int) (size.width * density + 0.5f),
                    (int) (size.height * density + 0.5f), Gravity.CENTER_HORIZONTAL));
            listener.onAdLoaded();
        });
    }
}
