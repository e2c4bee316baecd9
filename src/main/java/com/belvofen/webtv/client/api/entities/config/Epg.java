/*
 * Holds the EPG window as day offsets plus an enabled flag; a zero offset counts as unset and is
 * replaced by a default.
 */
package com.belvofen.webtv.client.api.entities.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Epg implements Serializable {
    @SerializedName("from")
    private int fromDays;
    @SerializedName("to")
    private int toDays;
    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStartDays() {
        // Example: from=0 and to=5 give a window of -2 to 5 days; an explicit zero offset cannot
        // be expressed.
        return fromDays == 0 ? -2 : fromDays;
    }

    public int getEndDays() {
        return toDays == 0 ? 2 : toDays;
    }
}
