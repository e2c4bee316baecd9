package com.belvofen.webtv.client.api.entities.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Values are stored in seconds, as they come from the server, but every getter and setter works in
 * milliseconds.
 */
public class Ttl implements Serializable {
    public static final long DEFAULT_ACCOUNT_TTL = TimeUnit.DAYS.toSeconds(1);
    public static final long DEFAULT_GROUPS_TTL = TimeUnit.HOURS.toSeconds(8);
    public static final long DEFAULT_CHANNELS_TTL = TimeUnit.HOURS.toSeconds(8);
    public static final long DEFAULT_VOD_TTL = TimeUnit.HOURS.toSeconds(8);
    public static final long DEFAULT_SOURCES_TTL = TimeUnit.MINUTES.toSeconds(15);
    public static final long DEFAULT_CONFIG_TTL = TimeUnit.DAYS.toSeconds(1);

    @SerializedName("groups")
    private long groups;
    @SerializedName("account")
    private long account;
    @SerializedName("tv")
    private long channels;
    @SerializedName("vod")
    private long vod;
    @SerializedName("sources")
    private long sources;
    @SerializedName("config")
    private long config;

    /**
     * @return time to live for account entity (in millis)
     */
    public long getAccount() {
        // A zero or negative value means unset, so the default is used. For example, 3600 seconds
        // gives 3,600,000 ms.
        return TimeUnit.SECONDS.toMillis(account <= 0 ? DEFAULT_ACCOUNT_TTL : account);
    }

    public void setAccount(long millis) {
        // The value is truncated to whole seconds, so 1,500 ms is stored as 1 second and anything
        // under 1,000 ms becomes 0, which getAccount reports as the default.
        account = TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * @return time to live for user groups (in millis)
     */
    public long getGroups() {
        return TimeUnit.SECONDS.toMillis(groups <= 0 ? DEFAULT_GROUPS_TTL : groups);
    }

    public void setGroups(long millis) {
        // Values under one second become 0, which the getter treats as unset.
        groups = TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * @return time to live for channels (in millis)
     */
    public long getChannels() {
        return TimeUnit.SECONDS.toMillis(channels <= 0 ? DEFAULT_CHANNELS_TTL : channels);
    }

    public void setChannels(long millis) {
        // Truncated to seconds; an input under 1,000 ms falls back to the 8-hour default.
        channels = TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * @return time to live for vods (in millis)
     */
    public long getVod() {
        return TimeUnit.SECONDS.toMillis(vod <= 0 ? DEFAULT_VOD_TTL : vod);
    }

    public void setVod(long millis) {
        // Truncated to seconds; an input under 1,000 ms falls back to the default.
        vod = TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * @return time to live for content source (in millis)
     */
    public long getSources() {
        return TimeUnit.SECONDS.toMillis(sources <= 0 ? DEFAULT_SOURCES_TTL : sources);
    }

    public void setSources(long millis) {
        // Truncated to seconds; an input under 1,000 ms falls back to the 15-minute default.
        sources = TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * @return time to live for service configuration (in millis)
     */
    public long getConfig() {
        return TimeUnit.SECONDS.toMillis(config <= 0 ? DEFAULT_CONFIG_TTL : config);
    }

    public void setConfig(long millis) {
        // Truncated to seconds; an input under 1,000 ms falls back to the one-day default.
        config = TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
