// Stand-in for Google Mobile Ads: banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** Banner, 320x50. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Large banner, 320x100. */
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
