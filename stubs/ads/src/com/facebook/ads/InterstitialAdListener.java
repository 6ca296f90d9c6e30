/* Stand-in for the Facebook Audience Network library, which no registry here serves: callbacks of a full-screen ad. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
