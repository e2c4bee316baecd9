/*
 * Stand-in for the IMA SDK's AdEvent (com.google.ads.interactivemedia.v3.api), which the registry
 * does not serve: its type, and the listener ExoPlayerAdapter implements. No event is ever sent
 * here (see com.google.android.exoplayer2.ext.ima.ImaAdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    AdEventType getType();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        /**
         * LOADED is the only constant, while the SDK's AdEventType has many more event types.
         */
        LOADED
    }
}
