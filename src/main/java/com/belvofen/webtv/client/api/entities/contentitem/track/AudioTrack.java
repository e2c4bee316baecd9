/*
 * Describes an audio track: it adds sampling, volume, encoding and language to the base track
 * fields. Getters turn missing numbers into 0 and a missing encoding into UNKNOWN. equals and
 * hashCode depend only on the inherited name, so tracks with different pids but the same name
 * count as equal.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

import com.belvofen.webtv.client.api.entities.common.StringId;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

public class AudioTrack extends Track {

    @SerializedName(value = "sampling")
    private Integer sampling;

    @SerializedName(value = "volume")
    private Integer volume;

    @SerializedName(value = "encoding")
    private AudioEncodingType encoding;

    /**
     * There is no SerializedName annotation here, so Gson matches the JSON key "language" by the
     * field name.
     */
    private StringId language;

    /**
     * The field is a boxed Integer so an absent JSON value stays null; this getter reports that as
     * 0.
     */
    public int getSampling() {
        return sampling != null ? sampling : 0;
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    public int getVolume() {
        return volume != null ? volume : 0;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * A null encoding, for example when the JSON omits it, is reported as UNKNOWN.
     */
    public AudioEncodingType getEncoding() {
        return encoding == null ? AudioEncodingType.UNKNOWN : encoding;
    }

    public void setEncoding(AudioEncodingType encoding) {
        this.encoding = encoding;
    }

    public StringId getLanguage() {
        return language;
    }

    public void setLanguage(StringId language) {
        this.language = language;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an AudioTrack never equals another Track subclass with
        // the same name.
        if (o == null || getClass() != o.getClass()) return false;

        AudioTrack that = (AudioTrack) o;

        return Objects.equals(name, that.name);

    }

    @Override
    public int hashCode() {
        // Hashes the name alone, which keeps it consistent with equals.
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // Prints the raw boxed fields, so a missing value shows as null rather than the 0 that the
        // getters return.
        return "VideoTrack{" +
                "pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", volume=" + volume +
                ", sampling=" + sampling +
                ", encoding='" + encoding + '\'' +
                '}';
    }
}
