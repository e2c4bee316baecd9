/*
 * An immutable pair of a content id and a type, set once in the constructor. Neither value is
 * checked, so nulls pass through.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * Names the content being played, for the device-limit check.
 */
public class ContentInfo {
    /**
     * The content kinds a playback check can name.
     */
    public enum Type {
        TV,
        CATCHUP,
        VOD,
        TV_SHOW,
        RADIO
    }

    private final String contentId;
    private final Type contentType;

    public ContentInfo(String contentId, Type contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public Type getContentType() {
        return contentType;
    }
}
