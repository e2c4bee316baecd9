/*
 * Accepts a show entity only when it has a time added to favorites.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object FavoriteTvShowAddedFilter : (TvShowEntity) -> Boolean {
    override fun invoke(item: TvShowEntity): Boolean = item.timeAddedToFavorite != null
}
