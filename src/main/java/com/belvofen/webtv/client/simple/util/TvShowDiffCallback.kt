/*
 * Diff rules for TV shows: the equals method identifies a show, and poster, title and season count
 * decide whether the row needs rebinding.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

object TvShowDiffCallback : DiffCallback<TvShow> {
    /**
     * Only the season count is compared, so edits inside a season leave the contents equal.
     */
    override fun areContentsTheSame(oldItem: TvShow, newItem: TvShow): Boolean =
        (oldItem.posters.firstOrNull()?.path == newItem.posters.firstOrNull()?.path)
                && (oldItem.title == newItem.title)
                && (oldItem.seasons.size == newItem.seasons.size)

    override fun areItemsTheSame(oldItem: TvShow, newItem: TvShow): Boolean = (oldItem == newItem)
}
