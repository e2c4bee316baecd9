/*
 * Tells the list differ whether two nullable playlists are the same entry and whether their
 * displayed state matches.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.simple.model.Playlist

object PlaylistsDiffCallback : DiffCallback<Playlist?> {
    override fun areItemsTheSame(oldItem: Playlist?, newItem: Playlist?): Boolean =
        oldItem == newItem

    /**
     * Besides equality, the isSelected flags must match, so toggling selection counts as changed
     * content.
     */
    override fun areContentsTheSame(oldItem: Playlist?, newItem: Playlist?): Boolean =
        (oldItem == newItem) && (oldItem?.isSelected == newItem?.isSelected)
}
