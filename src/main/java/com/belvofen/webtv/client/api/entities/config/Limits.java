/*
 * Holds the device-limit settings from the config. Every value defaults to false or 0 when absent.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * Concurrent-device limits: while enabled, playback reports itself every interval seconds.
 */
public class Limits implements Serializable {
    private boolean enabled;
    /**
     * Seconds; 0 when the config omits it.
     */
    private long interval;
    /**
     * Allowed device count from the config.
     */
    private int total;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
