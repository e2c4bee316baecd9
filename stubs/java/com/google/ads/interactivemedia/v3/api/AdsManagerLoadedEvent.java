/*
 * Stand-in for the IMA SDK's AdsManagerLoadedEvent (com.google.ads.interactivemedia.v3.api), which
 * the registry does not serve. None is ever sent here (see
 * com.google.android.exoplayer2.ext.ima.ImaAdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {

    AdsManager getAdsManager();
}
