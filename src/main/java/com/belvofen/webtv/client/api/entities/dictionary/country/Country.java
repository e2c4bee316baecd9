/*
 * Holds one country of the catalogue dictionary as Gson reads it. The string getters turn a
 * missing value into an empty string, and getImages turns a missing set into a new empty
 * LinkedHashSet; getName falls through to getCommonName. equals and hashCode use only the id
 * field, so these objects work as hash keys by identifier.
 */
package com.belvofen.webtv.client.api.entities.dictionary.country;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A country of the catalogue dictionary; equality by id, like Language.
 */
public class Country implements Identifiable<String>, Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("commonName")
    private String commonName;

    @SerializedName("alpha2")
    private String alpha2;

    @SerializedName("alpha3")
    private String alpha3;

    private Set<Picture> images;

    /**
     * Stays 0 when the JSON has no order value.
     */
    private int order;

    @Override
    public String getId() {
        return id == null ? "" : id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to the common name when no name is set.
     */
    public String getName() {
        // Example: name null and commonName "Greece" gives "Greece"; both null gives "".
        return name == null ? getCommonName() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommonName() {
        return commonName == null ? "" : commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getAlpha2() {
        return alpha2 == null ? "" : alpha2;
    }

    public void setAlpha2(String alpha2) {
        this.alpha2 = alpha2;
    }

    public String getAlpha3() {
        return alpha3 == null ? "" : alpha3;
    }

    public void setAlpha3(String alpha3) {
        this.alpha3 = alpha3;
    }

    public Set<Picture> getImages() {
        // The new set is not stored, so adding to it while images is null changes nothing.
        return images == null ? new LinkedHashSet<Picture>() : images;
    }

    public void setImages(Set<Picture> images) {
        this.images = images;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Uses the stored id rather than getId, and ignores names, codes, images and order, so two
        // entries with one id are equal even when their names differ.
        return Objects.equals(id, ((Country) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
