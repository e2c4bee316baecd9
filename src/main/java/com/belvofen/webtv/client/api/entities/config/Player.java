/*
 * Holds the preferred order of stream types; a LinkedHashSet keeps insertion order, so the first
 * element has the highest priority.
 */
package com.belvofen.webtv.client.api.entities.config;

import com.belvofen.webtv.client.api.entities.contentitem.MediaStreamType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class Player implements Serializable {
    /**
     * Shared by every Player, and the getter returns it directly, so modifying the returned set
     * changes the default for all instances.
     */
    private static LinkedHashSet<MediaStreamType> DEFAULT_PRIORITY = new LinkedHashSet<>(
            Arrays.asList(MediaStreamType.HLS, MediaStreamType.MPEG_DASH)
    );

    private LinkedHashSet<MediaStreamType> streamTypePriority;

    public Set<MediaStreamType> getStreamTypePriority() {
        return (streamTypePriority != null && !streamTypePriority.isEmpty())
               ? streamTypePriority
               : DEFAULT_PRIORITY;
    }

    public void setStreamTypePriority(Set<MediaStreamType> streamTypePriority) {
        // Copies the argument and keeps its iteration order; a null argument throws
        // NullPointerException.
        this.streamTypePriority = new LinkedHashSet<>(streamTypePriority);
    }
}
