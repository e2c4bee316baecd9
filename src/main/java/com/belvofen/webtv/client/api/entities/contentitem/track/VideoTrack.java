/*
 * Describes a video track: it adds width, height and encoding to the base track fields. Missing
 * dimensions read as 0 and a missing encoding reads as UNKNOWN. Equality and hashing use only the
 * name, so two tracks with the same name but different sizes are equal.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

public class VideoTrack extends Track {

    @SerializedName(value = "width")
    private Integer width;

    @SerializedName(value = "height")
    private Integer height;

    @SerializedName(value = "encoding")
    private VideoEncodingType encoding;

    /**
     * Width is boxed so an absent JSON value stays null; it is reported here as 0.
     */
    public int getWidth() {
        return width != null ? width : 0;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height != null ? height : 0;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A null encoding is reported as UNKNOWN.
     */
    public VideoEncodingType getEncoding() {
        return encoding == null ? VideoEncodingType.UNKNOWN : encoding;
    }

    public void setEncoding(VideoEncodingType encoding) {
        this.encoding = encoding;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoTrack that = (VideoTrack) o;

        // Compares names only; pid, bitrate, dimensions and encoding play no part.
        return Objects.equals(name, that.name);

    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // Prints the raw fields, so absent values appear as null.
        return "VideoTrack{" +
                "pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", encoding='" + encoding + '\'' +
                '}';
    }
}
