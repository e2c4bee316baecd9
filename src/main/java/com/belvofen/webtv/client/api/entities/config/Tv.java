/*
 * Holds the TV catalog settings and returns a new Catalog whenever the field is null, without
 * storing it.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Tv implements Serializable {
    private Catalog catalog;

    public Catalog getCatalog() {
        return catalog == null ? new Catalog() : catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }
}
