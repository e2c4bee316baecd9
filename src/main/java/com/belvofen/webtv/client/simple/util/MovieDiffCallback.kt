package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

/**
 * Matches titles by id and treats them as unchanged when the title and the first poster path both
 * match; two titles with no posters count as equal on posters.
 */
object MovieDiffCallback : DiffCallback<VideoTitle> {
    override fun areItemsTheSame(oldItem: VideoTitle, newItem: VideoTitle): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoTitle, newItem: VideoTitle): Boolean =
        oldItem.title == newItem.title && oldItem.posters.firstOrNull()?.path == newItem.posters.firstOrNull()?.path
}
