/*
 * Converts Category entities into TvShowItemInfo display models tagged with CategoryType,
 * producing one item per category in the same order.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.ellas.model.CategoryType
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo

object CategoryToSelectedItemMapper {

    fun mapList(list: List<Category>): List<TvShowItemInfo> {
        return list.map { g -> map(g) }
    }

    fun map(category: Category): TvShowItemInfo {
        // Poster prefers posterCard and falls back to poster, and a null description becomes an
        // empty string.
        return TvShowItemInfo(
            id = category.id,
            type = CategoryType,
            background = category.posterBackground,
            logo = category.logo,
            poster = category.posterCard ?: category.poster,
            description = category.description ?: "",
            title = category.title
        )
    }
}
