/*
 * Refers to something by a string id under the _id key. Equality and hash depend only on the id.
 * Unlike ObjectId, it offers the id through Identifiable and has no toString of its own.
 */
package com.belvofen.webtv.client.api.entities.common;

import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reference by a string id, such as a track's language.
 */
public class StringId implements Identifiable<String>, Serializable {
    /**
     * Pinned, so the serialised form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("_id")
    private String id;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((StringId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
