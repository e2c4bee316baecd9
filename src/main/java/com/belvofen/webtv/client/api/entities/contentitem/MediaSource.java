/*
 * One playable source with its address, protocol, ttl and priority. Sources compare by priority,
 * so sorting puts the lowest number first.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import android.os.Build;

import java.io.Serializable;

public class MediaSource implements Comparable<MediaSource>, Serializable {
    private String src;
    private int priority;
    private String protocol;
    private long ttl;

    public MediaSource() {

    }

    @Override
    public int compareTo(MediaSource other) {
        // Both branches give the same order. Integer.compare needs KITKAT or later, so older
        // Android versions box the value instead. For priorities 1 and 3 the result is negative,
        // so 1 sorts before 3.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? Integer.compare(priority, other.priority)
                : Integer.valueOf(priority).compareTo(other.priority);
    }

    /**
     * A null src reads as an empty string.
     */
    public String getSrc() {
        return src == null ? "" : src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
