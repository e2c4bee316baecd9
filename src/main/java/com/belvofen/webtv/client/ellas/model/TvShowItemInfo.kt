package com.belvofen.webtv.client.ellas.model

import com.belvofen.webtv.client.api.entities.common.Picture

/**
 * Display model built by the genre and category mappers, where type records which kind of source
 * produced it.
 */
data class TvShowItemInfo(
    val id: String,
    val type: SeriesItemType,
    val background: Picture?,
    val logo: Picture?,
    val poster: Picture?,
    val description: String,
    val title: String
)
