/*
 * Holds the three strings the server reports about itself. All are null until read.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * Version of the server API.
 */
public class Version {
    private String version;
    private String build;
    private String api;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
