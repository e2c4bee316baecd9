/*
 * A pair of image kind and path. Equality and hash use both, so the same path under two kinds
 * counts as two pictures.
 */
package com.belvofen.webtv.client.api.entities.common;

import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of an entity: its kind in title (POSTER_CARD, POSTER_LOGO, BACKGROUND, ICON, FLAG) and
 * a path relative to the content URL of the config.
 */
public class Picture implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Explicit key names keep the JSON keys fixed even if the fields are renamed.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("path")
    private String path;

    /**
     * Leaves both fields null for readers that fill them after construction.
     */
    public Picture() {
    }

    public Picture(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Picture that = (Picture) o;
        return Objects.equals(title, that.title) && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(title) + Objects.hashCode(path);
    }
}
