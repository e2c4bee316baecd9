/*
 * A clip stream with a title and a description that have no setters. Only reflective reading or
 * subclasses can fill them.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream;

/**
 * A short stream of a title or promo, such as a trailer; served like any media stream.
 */
public class MediaClip extends MediaStream {
    private String title;
    private String description;

    public MediaClip() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
