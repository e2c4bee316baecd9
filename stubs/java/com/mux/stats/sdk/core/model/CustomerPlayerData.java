/*
 * Stand-in for Mux Data's CustomerPlayerData (com.mux.stats.sdk), which the registry does not
 * serve: the player fields that ExoPlayerAdapter fills for analytics, held and sent nowhere (see
 * MuxStatsExoPlayer).
 */
package com.mux.stats.sdk.core.model;

/**
 * Holds two fields; the library's class carries many more.
 */
public class CustomerPlayerData {

    private String environmentKey;
    private String viewerUserId;

    public String getEnvironmentKey() {
        return environmentKey;
    }

    public void setEnvironmentKey(String environmentKey) {
        this.environmentKey = environmentKey;
    }

    public String getViewerUserId() {
        return viewerUserId;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }
}
