/*
 * A plain holder of two ad settings that Gson maps from the JSON keys vastUrl and provider. Each
 * stays null when its key is absent.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ads implements Serializable {
    @SerializedName("vastUrl")
    private String vastUrl;
    @SerializedName("provider")
    private String provider;

    public String getVastUrl() {
        return vastUrl;
    }

    public void setVastUrl(String vastUrl) {
        this.vastUrl = vastUrl;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
