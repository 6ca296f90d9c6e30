/* Stand-in for the Google Mobile Ads library, which no registry here serves: the banner size. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
