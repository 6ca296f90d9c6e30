/* Stand-in for the Facebook Audience Network library, which no registry here serves: an ad with its placement. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
