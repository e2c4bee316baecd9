/*
 * Accepts a show entity only when its timeAddedToRecent value is not null.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object RecentTvShowFilter : (TvShowEntity) -> Boolean {
    override fun invoke(item: TvShowEntity): Boolean = item.timeAddedToRecent != null
}
