/*
 * A genre group with no fields of its own. It adds lookups over the inherited poster and
 * background sets and makes equality depend only on the id. Each lookup returns null when nothing
 * fits rather than throwing.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.genre;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentGroup;
import com.belvofen.webtv.client.api.entities.utils.Objects;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public class Genre extends ContentGroup implements Serializable {

    private static final long serialVersionUID = 4725809198137842549L;

    /**
     * Returns the first poster in iteration order; for a LinkedHashSet that is the first one
     * added.
     */
    public Picture getPoster() {
        Set<Picture> pictures = getPosters();
        if (pictures.size() == 0) return null;
        Iterator<Picture> iterator = pictures.iterator();
        if (iterator.hasNext()) return iterator.next();
        return null;
    }

    /**
     * Scans the posters in order and returns the first titled exactly POSTER_CARD, or null.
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
    public Picture getPosterLogo() {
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

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Needs an exact class match, so a subclass instance with the same id is not equal.
        if (object == null || getClass() != object.getClass()) return false;

        Genre genre = (Genre) object;

        return Objects.equals(getId(), genre.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return String.format("Genre{%s}", super.toString());
    }
}
