/*
 * Holds a language record read through Gson, with its names, alpha2 and alpha3 codes, images and a
 * sort order. Getters turn missing strings and images into empty values, and the name falls back
 * to the native name. Equality and hashing rest on the id alone, so records with the same id count
 * as one in sets and maps.
 */
package com.belvofen.webtv.client.api.entities.dictionary.language;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class Language implements Identifiable<String>, Serializable {

    private static final long serialVersionUID = 7545948622140520975L;

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("nativeName")
    private String nativeName;

    @SerializedName("alpha2")
    private String alpha2;

    @SerializedName("alpha3")
    private String alpha3;

    private Set<Picture> images;

    /**
     * The sort order of the language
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
     * A missing name yields the native name, and through getNativeName an empty string if that is
     * missing too; an empty but non-null name is returned as is.
     */
    public String getName() {
        return this.name == null ? this.getNativeName() : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativeName() {
        return nativeName == null ? "" : nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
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
        // The fallback empty set is fresh and not stored, so additions to it are lost.
        return images == null ? new LinkedHashSet<Picture>() : images;
    }

    public void setImages(Set<Picture> images) {
        this.images = images;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Language that = (Language) o;
        // Compares the raw id field, not getId, so only the id decides equality and all other
        // fields may differ.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
