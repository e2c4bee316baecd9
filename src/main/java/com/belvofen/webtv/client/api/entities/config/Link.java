/*
 * Single-URL holder; the no-argument form leaves url null for reflective readers.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * An address the config names, such as an API base URL.
 */
public class Link implements Serializable {
    private String url;

    public Link() {
    }

    public Link(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
