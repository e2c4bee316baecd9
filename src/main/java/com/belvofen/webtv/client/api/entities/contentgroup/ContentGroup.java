/*
 * Abstract base for grouped content such as categories, packages and genres. Gson fills its fields
 * from the JSON keys named in @SerializedName. The getters hide missing values: id and title read
 * as an empty string, order and rating as zero, and the picture sets as a new empty set.
 * Description and contentType pass null through. Subclasses build their equality, and for the tree
 * types their paths, on getId.
 */
package com.belvofen.webtv.client.api.entities.contentgroup;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ContentGroup implements Identifiable<String>, Serializable {
    public static final String ORDER_FIELD_NAME = "order";
    private static final long serialVersionUID = -921284816585612292L;

    @SerializedName("_id")
    private String id;

    @SerializedName("contentType")
    private ContentType contentType;

    /**
     * Protected so subclass constructors, such as Category(String), can set it directly.
     */
    @SerializedName("title")
    protected String title;

    @SerializedName("description")
    private String description;

    @SerializedName("rating")
    private Double rating;

    @SerializedName(ORDER_FIELD_NAME)
    private Integer order;

    private Set<Picture> posters;

    private Set<Picture> backgrounds;

    public ContentGroup() {

    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * An unset order reads as 0, the same as an explicit 0, while toString shows the raw field and
     * prints null instead.
     */
    public int getOrder() {
        return order != null ? order : 0;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * An unset rating reads as 0.0, the same as an explicit zero rating.
     */
    public double getRating() {
        return rating != null ? rating : 0;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * The fallback set is new on each call and never stored, so adding to it leaves this object
     * unchanged; call setPosters to keep pictures.
     */
    public Set<Picture> getPosters() {
        return posters == null ? new LinkedHashSet<>() : posters;
    }

    public void setPosters(Set<Picture> posters) {
        this.posters = posters;
    }

    public Set<Picture> getBackgrounds() {
        return backgrounds == null ? new LinkedHashSet<>() : backgrounds;
    }

    public void setBackgrounds(Set<Picture> backgrounds) {
        this.backgrounds = backgrounds;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter defaults, so a missing id or title shows as
        // null, not as an empty string.
        return String.format("id='%s', title='%s', description='%s' contentType='%s', order=%s, rating=%s", id, title, description, contentType == null ? null : contentType.toString(), order == null ? "null" : order.toString(), rating == null ? "null" : rating.toString());
    }
}
