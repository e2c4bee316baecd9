package com.belvofen.webtv.client.ellas.model

/**
 * Singleton marker tagging a TvShowItemInfo as built from a Genre.
 */
object GenreType : SeriesItemType()
