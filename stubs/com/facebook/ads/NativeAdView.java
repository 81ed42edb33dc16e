// Stand-in for Facebook Audience Network: renders a native ad as a plain vertical view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {
    /**
     * Builds a plain vertical headline, body and button, unlike the SDK's templated native ad
     * view.
     */
    public static View render(Context context, NativeAd nativeAd) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(context);
        headline.setText(nativeAd.headline);
        view.addView(headline);
        TextView body = new TextView(context);
        body.setText(nativeAd.body);
        view.addView(body);
        Button callToAction = new Button(context);
        callToAction.setText(nativeAd.callToAction);
        view.addView(callToAction);
        return view;
    }
}
