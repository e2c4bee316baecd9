/*
 * Kinds of content a group can hold, kept in ContentGroup.contentType.
 */
package com.belvofen.webtv.client.api.entities.contentgroup;

public enum ContentType {
    TV,
    RADIO,
    MOVIE,
    APP,
    ALL,
    PROMO,
    TV_SHOW
}
