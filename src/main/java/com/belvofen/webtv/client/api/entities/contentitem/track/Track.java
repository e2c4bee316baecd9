/*
 * Abstract base for media tracks, holding the stream pid, name and bitrate that Gson reads by
 * their JSON keys. The numbers are boxed so absent values stay null. The getters report null as 0,
 * while subclasses read the protected fields directly in equals and toString.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Track implements Serializable {

    @SerializedName(value = "pid")
    protected Integer pid;

    @SerializedName(value = "name")
    protected String name;

    @SerializedName(value = "bitrate")
    protected Integer bitrate;

    /**
     * A missing pid reads as 0 here.
     */
    public int getPid() {
        return pid != null ? pid : 0;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBitrate() {
        return bitrate != null ? bitrate : 0;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
