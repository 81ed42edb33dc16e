// Stand-in for Facebook Audience Network: a banner that shows a plain "Ad" box instead of an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        // Posts only a dark gray "Ad" box as tall as the banner size, unlike the real SDK, which
        // requests an ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(Color.DKGRAY);
            int height = (int) (size.height * getResources().getDisplayMetrics().density + 0.5f);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
