/*
 * Holds a time window that is stored and sent in seconds but exposed in milliseconds. setWindow
 * truncates to whole seconds, so 1999 ms is stored as 1 and read back as 1000.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

public class Window {
    @SerializedName("window")
    private long window;

    public long getWindow() {
        return TimeUnit.SECONDS.toMillis(window);
    }

    public void setWindow(long window) {
        this.window = TimeUnit.MILLISECONDS.toSeconds(window);
    }
}
