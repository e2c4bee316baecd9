/*
 * Describes a cast member with an id, a name and the characters played. Equality and hashing
 * depend only on the id, and toString shows the name when one is set.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

public class Cast implements Identifiable<String> {

    @SerializedName(value = "_id")
    private String id;

    private String name;

    /**
     * Gson matches this field by the JSON key "characters".
     */
    private String[] characters;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getCharacters() {
        // A null array is returned as a new empty array on each call and is not stored, so callers
        // never receive null.
        return characters == null ? new String[0] : characters;
    }

    public void setCharacters(String[] characters) {
        this.characters = characters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cast cast = (Cast) o;

        // Two members that both lack an id compare as equal.
        return id != null ? id.equals(cast.id) : cast.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Without a name, this falls back to Object's class-and-hash text.
        return name == null ? super.toString() : name;
    }
}
