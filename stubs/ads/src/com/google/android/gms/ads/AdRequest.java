/* Stand-in for the Google Mobile Ads library, which no registry here serves: an ad request, built empty. */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code every load reports here: no ad to fill the request. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
