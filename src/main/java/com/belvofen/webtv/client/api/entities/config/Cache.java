/*
 * Holds cache time-to-live settings; getTtl returns a new Ttl when unset, so that class's defaults
 * apply.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Cache implements Serializable {
    private Ttl ttl;

    public Ttl getTtl() {
        return ttl == null ? new Ttl() : ttl;
    }

    public void setTtl(Ttl ttl) {
        this.ttl = ttl;
    }
}
