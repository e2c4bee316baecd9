/*
 * Stand-in for the IMA SDK's AdsManager (com.google.ads.interactivemedia.v3.api), which the
 * registry does not serve: the calls ExoPlayerAdapter makes on it. None is ever made here (see
 * com.google.android.exoplayer2.ext.ima.ImaAdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {

    Ad getCurrentAd();

    void skip();

    void addAdEventListener(AdEvent.AdEventListener listener);

    void removeAdEventListener(AdEvent.AdEventListener listener);
}
