/*
 * Holds DRM session data for two license systems, read from the JSON keys WIDEVINE and PLAYREADY,
 * plus a ttl.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Drm implements Serializable {
    /**
     * A primitive, so a missing value reads as 0; the code gives it no unit.
     */
    private int ttl;

    @SerializedName("WIDEVINE")
    private DrmSession widevine;

    @SerializedName("PLAYREADY")
    private DrmSession playready;

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public DrmSession getWidevine() {
        return widevine;
    }

    public void setWidevine(DrmSession widevine) {
        this.widevine = widevine;
    }

    public DrmSession getPlayready() {
        return playready;
    }

    public void setPlayready(DrmSession playready) {
        this.playready = playready;
    }
}
