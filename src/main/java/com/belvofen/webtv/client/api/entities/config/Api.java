/*
 * Holds the public and private API base links, each falling back to a built-in link when unset.
 * The two fallbacks differ only in scheme: http for the public link and https for the private one.
 */
package com.belvofen.webtv.client.api.entities.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Api implements Serializable {
    @SerializedName("public")
    private Link publicApi;
    @SerializedName("private")
    private Link privateApi;

    public Link getPublicApi() {
        // A new Link is built on every call and never assigned to the field.
        return publicApi != null
                ? publicApi
                : new Link("http://mw.media-service.example/");
    }

    public void setPublicApi(Link publicApi) {
        this.publicApi = publicApi;
    }

    public Link getPrivateApi() {
        return privateApi != null
                ? privateApi
                : new Link("https://mw.media-service.example/");
    }

    public void setPrivateApi(Link privateApi) {
        this.privateApi = privateApi;
    }
}
