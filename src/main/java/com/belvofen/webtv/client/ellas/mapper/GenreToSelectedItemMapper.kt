/*
 * Converts Genre entities into TvShowItemInfo display models tagged with GenreType, keeping list
 * order and size.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.model.GenreType
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo

object GenreToSelectedItemMapper {

    fun mapList(list: List<Genre>): List<TvShowItemInfo> {
        return list.map { g -> map(g) }
    }

    fun map(genre: Genre): TvShowItemInfo {
        // Unlike the category mapper, logo comes from posterLogo and poster has no fallback, and a
        // null description becomes empty.
        return TvShowItemInfo(
            id = genre.id,
            type = GenreType,
            background = genre.posterBackground,
            logo = genre.posterLogo,
            poster = genre.poster,
            description = genre.description ?: "",
            title = genre.title
        )
    }
}
