/*
 * Pairs a license URI with a map of license headers. getLicenseHeaders returns a fresh empty
 * HashMap when none were set, and that map is not kept, so entries put into it are lost.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DrmSession implements Serializable {
    private String licenseUri;
    private Map<String, String> licenseHeaders;

    public DrmSession() {

    }

    public String getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(String licenseUri) {
        this.licenseUri = licenseUri;
    }

    public Map<String, String> getLicenseHeaders() {
        return licenseHeaders == null ? new HashMap<>() : licenseHeaders;
    }

    public void setLicenseHeaders(Map<String, String> licenseHeaders) {
        this.licenseHeaders = licenseHeaders;
    }
}
