/* Stand-in for the Facebook Audience Network library, which no registry here serves: banner heights. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
