/*
 * Builds the list rows of a browse screen from per-header item lists. Each header id owns one item
 * adapter, created on first use and kept in a map. Later lists are diffed into it instead of
 * replacing it. The outer sparse adapter holds one PlaylistRow per non-empty header.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.ui.model.PlaylistRow
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.simple.model.Playlist

/**
 * Radio catalog rows keyed by header id: one item adapter per row, kept across updates; an empty
 * list removes the row.
 */
class AdapterMap {
    /**
     * Keeps each row's item adapter even after its row is removed, so a header that gets items
     * again reuses it.
     */
    private val adapterMap = mutableMapOf<Long, ArrayObjectAdapter>()
    /**
     * Rows are keyed by header id, and a SparseArrayObjectAdapter keeps its items in key order, so
     * rows appear by ascending id whatever order setItems is called in.
     */
    val adapter = SparseArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))

    fun setItems(playlist: Playlist, header: HeaderItem, items: List<Any>) {
        // The first call for an id builds the adapter: ViewAllItem entries get the view-all
        // presenter, and RadioChannel entries get the station presenter.
        val rowAdapter = adapterMap.getOrPut(header.id) {
            ArrayObjectAdapter(
                ClassPresenterSelector()
                    .addClassPresenter(ViewAllPresenter.ViewAllItem::class.java, ViewAllPresenter())
                    .addClassPresenter(RadioChannel::class.java, RadioStationPresenter())
            )
        }
        // Diffing with SimpleDiffCallback updates only the changed items of an existing row rather
        // than rebuilding it.
        rowAdapter.setItems(items, SimpleDiffCallback)
        // An empty list removes the row from the outer adapter but still leaves its emptied item
        // adapter in the map.
        if (items.isEmpty())
            adapter.clear(header.id.toInt())
        else
            adapter[header.id.toInt()] = PlaylistRow(playlist, header, rowAdapter)
    }
}
