package com.belvofen.webtv.client.ellas.model

/**
 * Lists two sort modes for TV show lists, by channel or by genre.
 */
enum class TvShowSortType {
    ChannelSort, GenreSort
}
