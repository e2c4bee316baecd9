/*
 * Holds Android OTA update settings; an unset platform yields a new empty OtaPlatform, which then
 * uses its built-in URL.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Ota implements Serializable {
    private OtaPlatform android;

    public OtaPlatform getAndroid() {
        return android == null ? new OtaPlatform() : android;
    }

    public void setAndroid(OtaPlatform android) {
        this.android = android;
    }
}
