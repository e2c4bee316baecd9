/*
 * A Gson-mapped channel that extends ContentItem. It holds its own id, number and rating, logo and
 * background pictures, and a set of MediaStream sources. Number, rating and offset read as 0 when
 * missing, and collection getters return new empty sets when null. The poster helpers take either
 * the first logo in iteration order or the first logo with a given title. getSource and
 * removeSource find streams by id, and equality and hash use the channel id.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Channel extends ContentItem implements Serializable {
    /**
     * Equals the JSON key of the number field.
     */
    public static final String NUMBER_FIELD_NAME = "number";

    @SerializedName("_id")
    protected String id;

    @SerializedName("description")
    protected String description;

    @SerializedName("status")
    protected ChannelStatus status;

    @SerializedName("number")
    protected Integer number;

    @SerializedName("rating")
    protected Double rating;

    private Integer offset;
    private Set<Picture> logos;
    private Set<Picture> backgrounds;

    private int pgRating;

    private Set<MediaStream> sources;

    /**
     * Returns the first logo in the set's iteration order, or null when there are no logos.
     */
    public Picture getPoster() {
        if (this.logos == null || this.logos.size() == 0) {
            return null;
        }
        Iterator<Picture> iterator = this.logos.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public Picture getPosterCard() {
        if (this.logos == null || this.logos.size() == 0) {
            return null;
        }
        for (Picture picture : this.logos) {
            // Returns the first logo, in iteration order, whose title is exactly "POSTER_CARD";
            // the result is null if there is none.
            if (picture.getTitle().equals("POSTER_CARD")) {
                return picture;
            }
        }
        return null;
    }

    public Picture getPosterLogo() {
        if (this.logos == null || this.logos.size() == 0) {
            return null;
        }
        for (Picture picture : this.logos) {
            if (picture.getTitle().equals("POSTER_LOGO")) {
                return picture;
            }
        }
        return null;
    }

    public Picture getPosterBackground() {
        // getBackgrounds never returns null, so the loop runs safely and returns the first
        // background, or null when the set is empty.
        Set<Picture> backgrounds = this.getBackgrounds();
        for (Picture picture : backgrounds) {
            return picture;
        }
        return null;
    }

    public Channel() {
    }

    public Channel(String description, ChannelStatus status, Integer number, Double rating) {
        this.description = description;
        this.status = status;
        this.number = number;
        this.rating = rating;
    }

    @Override
    public String getId() {
        // A missing id reads as an empty string. Note that equals and hashCode use the raw field.
        return id == null ? "" : id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ChannelStatus getStatus() {
        return status;
    }

    public void setStatus(ChannelStatus status) {
        this.status = status;
    }

    public int getNumber() {
        return number != null ? number : 0;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getRating() {
        return rating != null ? rating : 0;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getOffset() {
        return offset != null ? offset : 0;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Set<Picture> getLogos() {
        return logos == null ? new LinkedHashSet<>() : logos;
    }

    public Picture getLogo() {
        // Unlike getPoster this skips the size check, but an empty set still gives null because
        // the iterator has no element.
        if (this.logos == null) {
            return null;
        }
        Iterator<Picture> iterator = this.logos.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public void setLogos(Set<Picture> logos) {
        this.logos = logos;
    }

    public Set<Picture> getBackgrounds() {
        return backgrounds == null ? new LinkedHashSet<>() : backgrounds;
    }

    public void setBackgrounds(Set<Picture> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public Set<MediaStream> getSources() {
        // As with the other sets, changes made to the returned empty set are not kept.
        return sources == null ? new LinkedHashSet<>() : sources;
    }

    public void setSources(Set<MediaStream> sources) {
        this.sources = sources;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel tvChannel = (Channel) o;
        return Objects.equals(id, tvChannel.id);
    }

    /**
     * Returns the first stream whose id equals the argument. It returns null when the channel has
     * no sources or no stream matches.
     */
    public MediaStream getSource(String source) {
        if (this.sources == null) {
            return null;
        }
        for (MediaStream s : this.sources) {
            if (s.getId().equals(source)) {
                return s;
            }
        }
        return null;
    }

    public void removeSource(String source) {
        MediaStream mediaStream = this.getSource(source);
        if (mediaStream == null) {
            return;
        }
        // The sources field is non-null here, because getSource returns null when it is null.
        // Removal goes through MediaStream's id-based equals and hashCode.
        this.sources.remove(mediaStream);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // The title printed here is inherited from ContentItem, since this class does not declare
        // it.
        return "TvChannel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", number=" + number +
                ", rating=" + rating +
                '}';
    }

    /**
     * Stored as a primitive, so it reads as 0 until it is set.
     */
    public int getPGRating() {
        return pgRating;
    }

    public void setPGRating(int pgRating) {
        this.pgRating = pgRating;
    }
}
