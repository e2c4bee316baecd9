/*
 * Holds the sort setting as the config's raw string; no value is checked here.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * Catalogue settings of the TV section.
 */
public class Catalog implements Serializable {
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
