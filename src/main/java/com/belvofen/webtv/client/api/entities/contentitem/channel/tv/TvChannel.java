/*
 * A TV channel entry that adds a catch-up flag and a signed time-shift label to the shared channel
 * fields. Two channels are equal when title, id, time-shift label and first logo path all match.
 * hashCode uses the id alone, which every equal pair shares.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class TvChannel extends Channel {
    private boolean mHaveCatchup = false;

    public TvChannel() {
    }

    public TvChannel(String id) {
        super.id = id;
    }

    public boolean isCatchupAvailable() {
        return mHaveCatchup;
    }

    public void setCatchupAvailable(boolean haveCatchup) {
        this.mHaveCatchup = haveCatchup;
    }

    /**
     * The offset is taken as seconds. Whole minutes use the pattern m and other values use m:ss,
     * formatted in UTC so the local zone adds nothing. An offset of 300 gives +5, -90 gives -1:30,
     * and zero gives an empty string.
     */
    public String getTimeShift() {
        String offsetLabel = "";
        int offset = getOffset();
        if (offset != 0) {
            offsetLabel = offset >= 0 ? "+" : "-";
            String pattern = offset % 60 == 0 ? "m" : "m:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            offsetLabel += sdf.format(Math.abs(TimeUnit.SECONDS.toMillis(offset)));
        }
        return offsetLabel;
    }

    public boolean hasTimeShift() {
        return getOffset() != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof TvChannel)) {
            return false;
        }

        TvChannel other = (TvChannel) obj;

        // A missing first logo, or one without a path, compares as an empty path, so two logo-less
        // channels match on this part.
        final String logoPath = Optional.ofNullable(CollectionsKt.firstOrNull(this.getLogos()))
                .map(Picture::getPath)
                .orElse("");
        final String otherLogoPath = Optional.ofNullable(CollectionsKt.firstOrNull(other.getLogos()))
                .map(Picture::getPath)
                .orElse("");

        return other.getTitle().equals(this.getTitle())
                && other.getId().equals(this.getId())
                && other.getTimeShift().equals(this.getTimeShift())
                && logoPath.equals(otherLogoPath);
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return "TvChannel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", number=" + number +
                ", rating=" + rating +
                '}';
    }
}
