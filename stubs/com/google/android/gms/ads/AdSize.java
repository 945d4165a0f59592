// Stand-in for Google Mobile Ads (not served by the registry): banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    /**
     * Width and height are dropped, unlike the library's AdSize.
     */
    public AdSize(int width, int height) {
    }
}
