/*
 * A radio channel entry that adds a catch-up flag, false until set, and a time-shift check to the
 * shared channel fields, and lists those inherited fields in toString. hasTimeShift is true for
 * any non-zero offset, including negative ones.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

public class RadioChannel extends Channel {
    private boolean mHaveCatchup = false;

    public boolean isCatchupAvailable() {
        return mHaveCatchup;
    }

    public void setCatchupAvailable(boolean haveCatchup) {
        this.mHaveCatchup = haveCatchup;
    }

    public boolean hasTimeShift() {
        return getOffset() != 0;
    }

    @Override
    public String toString() {
        return "RadioChannel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", number=" + number +
                ", rating=" + rating +
                '}';
    }
}
