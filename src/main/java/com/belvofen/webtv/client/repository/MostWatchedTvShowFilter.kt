/*
 * Accepts a show entity only when its watchedTimes count is above zero.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object MostWatchedTvShowFilter : (TvShowEntity) -> Boolean {
    override fun invoke(item: TvShowEntity): Boolean = item.watchedTimes > 0
}
