/*
 * The kinds of content item, from TV programs and channels to movies and shows.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

public enum Type {
    TV_PROGRAM,

    TV,

    MOVIE,

    TV_SHOW,

    TV_EPISODE
}
