/*
 * Stand-in for Mux Data's ExoPlayer monitor MuxStatsExoPlayer (com.mux.stats.sdk), which the
 * registry does not serve: it accepts what ExoPlayerAdapter hands it and reports nothing. Written
 * from that caller: the constructor, setPlayerSize, setPlayerView, monitorImaAdsLoader, videoChange
 * and release.
 */
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.android.exoplayer2.ExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

/**
 * Every method is empty, so nothing is monitored or sent, whereas the library reports player
 * events to Mux Data.
 */
public class MuxStatsExoPlayer {

    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName,
            CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
    }

    public void setPlayerSize(int width, int height) {
    }

    public void setPlayerView(@Nullable View view) {
    }

    public void monitorImaAdsLoader(AdsLoader adsLoader) {
    }

    public void videoChange(CustomerVideoData customerVideoData) {
    }

    public void release() {
    }
}
