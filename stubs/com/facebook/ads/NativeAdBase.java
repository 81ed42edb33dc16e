// Stand-in for Facebook Audience Network: the base of native ads and their load configuration.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    NativeAdListener listener;

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }

    public class NativeLoadAdConfig {
    }
}
