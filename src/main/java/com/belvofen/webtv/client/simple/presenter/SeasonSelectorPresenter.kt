/*
 * Presents one entry of a season list: each row shows the season title and an arrow that marks the
 * season whose id equals selectedSeasonId. Focus is mirrored into the selected state of the arrow
 * and title, and clicks pass the season to onClick.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class SeasonSelectorPresenter(
    private val onClick: (TvShowSeason) -> Unit
) : ItemPresenter<TvShowSeason> {

    /**
     * Read only while binding, so a change shows on rows only as they are bound again.
     */
    var selectedSeasonId: String? = null

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_season_selector_item, parent, false)
        val listener = View.OnFocusChangeListener { v, hasFocus ->
            v.findViewById<ImageViewCompat>(R.id.arrow).isSelected = hasFocus
            v.findViewById<SubpixelTextView>(R.id.seasonTitle).isSelected = hasFocus
        }
        view.setOnFocusChangeListener(listener)
        // Run once straight away so the selected state matches the view's current focus before any
        // focus change occurs.
        listener.onFocusChange(view, view.isFocused)

        return view
    }

    override fun onBindView(
        view: View,
        item: TvShowSeason,
        position: Int,
        totalCount: Int
    ) {
        view.findViewById<SubpixelTextView>(R.id.seasonTitle).text = item.title
        // INVISIBLE rather than GONE keeps the arrow's space in the layout whether or not it
        // shows.
        view.findViewById<ImageViewCompat>(R.id.arrow).visibility =
            if (selectedSeasonId == item.id) View.VISIBLE else View.INVISIBLE

        view.setOnClickListener {
            onClick(item)
        }
    }
}
