/*
 * Stand-in for the IMA SDK's AdsLoader (com.google.ads.interactivemedia.v3.api), which the registry
 * does not serve: the listener calls ExoPlayerAdapter makes on it and the listener it implements.
 * None is ever made here (see com.google.android.exoplayer2.ext.ima.ImaAdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {

    void addAdsLoadedListener(AdsLoadedListener listener);

    void removeAdsLoadedListener(AdsLoadedListener listener);

    interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
