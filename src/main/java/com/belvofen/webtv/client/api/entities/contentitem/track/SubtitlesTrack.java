/*
 * A subtitles track with an encoding and a language. Equality and hash use only the inherited
 * name, so tracks in different languages with the same name count as one. This matters for sets
 * and for lookups.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

import com.belvofen.webtv.client.api.entities.common.StringId;
import com.belvofen.webtv.client.api.entities.utils.Objects;
import com.google.gson.annotations.SerializedName;

/**
 * Equality and hash use only the track name, as for audio tracks.
 */
public class SubtitlesTrack extends Track {

    /**
     * The key is named explicitly, so renaming the field keeps "encoding".
     */
    @SerializedName(value = "encoding")
    private SubtitlesEncodingType encoding;

    private StringId language;

    public SubtitlesEncodingType getEncoding() {
        // UNKNOWN stands in for a missing or unreadable encoding, so callers never get null.
        return encoding == null ? SubtitlesEncodingType.UNKNOWN : encoding;
    }

    public void setEncoding(SubtitlesEncodingType encoding) {
        this.encoding = encoding;
    }

    public StringId getLanguage() {
        return language;
    }

    public void setLanguage(StringId language) {
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // For example, two tracks named "English", one with language "en" and one with "fr", are
        // equal.
        return Objects.equals(name, ((SubtitlesTrack) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
