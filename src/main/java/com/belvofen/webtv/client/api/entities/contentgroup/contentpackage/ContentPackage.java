/*
 * A content package in a parent-child tree, carrying a status and a '#'-joined path of ids from
 * the root. Only setParent rebuilds the path, under the same rules as Category. Equality and hash
 * depend on the id alone.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.contentpackage;

import com.belvofen.webtv.client.api.entities.common.ObjectId;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentGroup;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.belvofen.webtv.client.api.entities.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentPackage extends ContentGroup implements Serializable {

    private static final long serialVersionUID = 3159059512744768948L;

    @SerializedName("status")
    private PackageStatus status;

    /**
     * Keeps only the parent's id; the path comes from the JSON key path.
     */
    private ObjectId parent;

    @SerializedName("path")
    private String path;

    /**
     * Empty id and path until setId is called; setParent rejects a blank id.
     */
    public ContentPackage() {
        setId("");
        setPath(getId());
    }

    public PackageStatus getStatus() {
        return status;
    }

    public void setStatus(PackageStatus status) {
        this.status = status;
    }

    public ObjectId getParent() {
        return parent;
    }

    /**
     * Both ids and the parent's path must be non-blank, or an IllegalArgumentException names the
     * blank one. A null parent makes this package a root whose path is its own id.
     */
    public void setParent(ContentPackage parent) {
        if (StringUtils.isBlank(getId()))
            throw new IllegalArgumentException("id");
        if (parent != null) {
            if (StringUtils.isBlank(parent.getId()))
                throw new IllegalArgumentException("parent.id");
            if (StringUtils.isBlank(parent.getPath()))
                throw new IllegalArgumentException("parent.path");
        }
        this.parent = parent == null ? null : new ObjectId(parent.getId());
        setPath((parent == null ? "" : parent.getPath() + '#') + getId());
    }

    public String getPath() {
        return path;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Uses instanceof, so unlike Category a subclass with the same id is equal; a null
        // argument fails the test and returns false.
        if (!(object instanceof ContentPackage)) return false;

        ContentPackage that = (ContentPackage) object;

        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return String.format("ContentPackage{%s, parent='%s', path='%s'}",
                super.toString(), parent, path);
    }
}
