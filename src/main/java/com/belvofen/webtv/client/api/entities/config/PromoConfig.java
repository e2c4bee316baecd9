/*
 * Holds the promo service spec string, which falls back to a fixed built-in value when null.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class PromoConfig implements Serializable {
    private String serviceSpec;

    public String getServiceSpec() {
        return serviceSpec == null ? "000000000000000000000000" : serviceSpec;
    }

    public void setServiceSpec(String serviceSpec) {
        this.serviceSpec = serviceSpec;
    }
}
