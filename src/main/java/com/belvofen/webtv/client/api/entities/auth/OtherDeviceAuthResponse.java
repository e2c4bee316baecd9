/*
 * Carries the link and lifetime read from the answer. A missing lifetime reads as 0.
 */
package com.belvofen.webtv.client.api.entities.auth;

/**
 * A sign-in link for another device and its lifetime in seconds.
 */
public class OtherDeviceAuthResponse {
    private String uri;
    private long expiresIn;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
