/*
 * Holds a city as three plain strings with no defaults, so each getter can return null; country is
 * a code string rather than a Country object, and nothing ties region to it.
 */
package com.belvofen.webtv.client.api.entities.dictionary;

import java.io.Serializable;

/**
 * A city customers can register in; country holds the country's code.
 */
public class City implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String country;
    private String region;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
