/*
 * Lists the kinds of title: movie, TV show and music.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

public enum TitleType {
    MOVIE,
    TV_SHOW,
    MUSIC,
}
