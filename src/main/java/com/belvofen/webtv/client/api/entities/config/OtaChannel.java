/*
 * Describes one update channel from the config. Its url is the kind of package folder that
 * OtaInfo.copyWithBaseUrl takes as its base.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * An update channel (release, beta...) and the folder its packages are in.
 */
public class OtaChannel implements Serializable {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
