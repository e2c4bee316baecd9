/*
 * Leanback ListRow made from the given header and adapter, which also carries the Playlist it
 * represents.
 */
package com.belvofen.webtv.client.modern.ui.model

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

import com.belvofen.webtv.client.simple.model.Playlist

class PlaylistRow(
    val playlist: Playlist,
    header: HeaderItem,
    adapter: ObjectAdapter,
) : ListRow(header, adapter)
