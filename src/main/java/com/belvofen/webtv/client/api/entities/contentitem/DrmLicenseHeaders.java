/*
 * A serializable holder of a single customdata string, which stays null until set.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

public class DrmLicenseHeaders implements Serializable {
    private String customdata;

    public DrmLicenseHeaders() {

    }

    public String getCustomdata() {
        return customdata;
    }

    public void setCustomdata(String customdata) {
        this.customdata = customdata;
    }
}
