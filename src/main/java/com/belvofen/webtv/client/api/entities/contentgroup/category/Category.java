/*
 * A category node in a tree, with picture lookups over its posters and backgrounds. Its path lists
 * the ids from the root down, joined by '#'. Only setParent rebuilds the path, and it needs this
 * category's id and the parent's id and path to be non-blank. Equality and hash use only the id.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.category;

import com.belvofen.webtv.client.api.entities.common.ObjectId;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentGroup;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.belvofen.webtv.client.api.entities.utils.StringUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public class Category extends ContentGroup implements Serializable {

    private static final long serialVersionUID = 7958897418334735692L;

    /**
     * Holds only the parent's id, not the parent object.
     */
    private ObjectId parent;
    private String path;

    /**
     * Starts with an empty id and so an empty path. setId must be called before setParent, or
     * setParent throws.
     */
    public Category() {
        setId("");
        setPath(getId());
    }

    public Category(String title) {
        this();
        this.title = title;
    }

    /**
     * Returns the first poster in the set's iteration order, or null when there are none.
     */
    public Picture getPoster() {
        Set<Picture> pictures = getPosters();
        if (pictures.size() == 0) return null;
        Iterator<Picture> iterator = pictures.iterator();
        if (iterator.hasNext()) return iterator.next();
        return null;
    }

    /**
     * Returns the first poster whose title is exactly POSTER_CARD, or null when none matches.
     */
    public Picture getPosterCard() {
        Set<Picture> pictures = getPosters();
        if (pictures.size() == 0) return null;
        for (Picture picture : pictures) {
            if (picture.getTitle().equals("POSTER_CARD")) {
                return picture;
            }
        }
        return null;
    }

    /**
     * Same scan as getPosterCard, but for the title POSTER_LOGO.
     */
    public Picture getLogo() {
        Set<Picture> pictures = getPosters();
        if (pictures.size() == 0) return null;
        for (Picture picture : pictures) {
            if (picture.getTitle().equals("POSTER_LOGO")) {
                return picture;
            }
        }
        return null;
    }

    /**
     * getBackgrounds never returns null, so only the empty case needs a check.
     */
    public Picture getPosterBackground() {
        Set<Picture> pictures = getBackgrounds();
        Iterator<Picture> iterator = pictures.iterator();
        if (!iterator.hasNext()) return null;
        return iterator.next();
    }

    public ObjectId getParent() {
        return parent;
    }

    public void setParent(Category parent) {
        // Each blank id or path throws IllegalArgumentException naming the field at fault, and
        // this happens before any state changes.
        if (StringUtils.isBlank(getId()))
            throw new IllegalArgumentException("id");
        if (parent != null) {
            if (StringUtils.isBlank(parent.getId()))
                throw new IllegalArgumentException("parent.id");
            if (StringUtils.isBlank(parent.getPath()))
                throw new IllegalArgumentException("parent.path");
        }
        this.parent = parent == null ? null : new ObjectId(parent.getId());
        // For a parent with path "a#b" and this id "c", the path becomes "a#b#c"; with no parent
        // it is just "c". Changing the id later does not update the path.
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
        // Needs an exact class match, so a subclass instance with the same id is not equal.
        if (object == null || getClass() != object.getClass()) return false;

        Category category = (Category) object;

        return Objects.equals(getId(), category.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return String.format("Category{%s, parent='%s', path='%s'}",
                super.toString(), parent, path);
    }
}
