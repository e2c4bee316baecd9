/*
 * Holds the catalog sort key, which falls back to "-rating" only when null; an empty string is
 * returned as is.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class CatalogConfiguration implements Serializable {
    private String sort;

    public String getSort() {
        return sort == null ? "-rating" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
