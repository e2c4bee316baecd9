/*
 * Resolves which OTA update URL to use from a list of channels and a default channel id. getOtaUrl
 * calls getDefaultOtaChannel, which gets the id from getDefaultChannel and scans getChannels for a
 * match. Any missing piece, whether no match or an empty URL, falls back to a built-in URL.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtaPlatform implements Serializable {
    private List<OtaChannel> channels;
    private String defaultChannel;

    public List<OtaChannel> getChannels() {
        // The empty list is new and not stored, so adding to it does not change the channels.
        return channels == null ? new ArrayList<>() : channels;
    }

    public void setChannels(List<OtaChannel> channels) {
        this.channels = channels;
    }

    public String getDefaultChannel() {
        // Resolution order is the explicit id, then the first channel's id, then an empty string.
        if (defaultChannel != null) return defaultChannel;
        if (channels != null && !channels.isEmpty()) {
            return channels.get(0).getId();
        }
        return "";
    }

    public void setDefaultChannel(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    private OtaChannel getDefaultOtaChannel() {
        var defaultChannel = getDefaultChannel();
        for (var channel : getChannels()) {
            if (channel.getId().equals(defaultChannel)) {
                return channel;
            }
        }
        // Returns null when no channel id equals the resolved default, for example when the
        // default names a channel that is absent.
        return null;
    }

    public String getOtaUrl() {
        var otaChannel = getDefaultOtaChannel();
        if (otaChannel == null || otaChannel.getUrl().isEmpty()) {
            return "http://ota.update-server.example/ota/app/android/release/";
        }
        return otaChannel.getUrl();
    }
}
