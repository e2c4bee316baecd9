/*
 * Returns the tvShowId of a given show entity, as a selector function.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object FavoriteTvShowIdSelector : (TvShowEntity) -> String {
    override fun invoke(item: TvShowEntity): String = item.tvShowId
}
