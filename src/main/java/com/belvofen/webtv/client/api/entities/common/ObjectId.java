/*
 * Refers to an entity only by id, under the _id key. Equality and hash both use the id, so two
 * references to the same id match whatever else holds them. The text form is the id itself.
 */
package com.belvofen.webtv.client.api.entities.common;

import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reference to another entity by its id.
 */
public class ObjectId implements Serializable {
    /**
     * Pinned, so the serialised form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("_id")
    private String id;

    public ObjectId() {
    }

    public ObjectId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((ObjectId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for a missing id, never a null reference.
        return String.valueOf(id);
    }
}
