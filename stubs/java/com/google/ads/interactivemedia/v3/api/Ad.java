/*
 * Stand-in for the IMA SDK's Ad (com.google.ads.interactivemedia.v3.api), which the registry does
 * not serve: the two things ExoPlayerAdapter asks of the ad playing. No ad is ever loaded here (see
 * com.google.android.exoplayer2.ext.ima.ImaAdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public interface Ad {

    boolean isSkippable();

    double getSkipTimeOffset();
}
