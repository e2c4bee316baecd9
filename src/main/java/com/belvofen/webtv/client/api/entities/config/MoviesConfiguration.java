/*
 * Holds the movie catalog settings; when unset, getCatalog returns a new CatalogConfiguration, so
 * sorting falls back to its default key.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class MoviesConfiguration implements Serializable {
    private CatalogConfiguration catalog;

    public CatalogConfiguration getCatalog() {
        return catalog == null ? new CatalogConfiguration() : catalog;
    }

    public void setCatalog(CatalogConfiguration catalog) {
        this.catalog = catalog;
    }
}
