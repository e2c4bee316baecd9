/*
 * Serves one playback row presenter for TvProgramPlaybackRowPresenter.PlaybackRow items and one
 * list presenter, with zoom factor 1, for ListRow items. Other items throw, and both presenters
 * are created once per selector.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.presenter.TvProgramPlaybackRowPresenter

class TvProgramPlaybackPresenterSelector : PresenterSelector() {
	private val playbackRowPresenter = TvProgramPlaybackRowPresenter()
	private val listRowPresenter = ListRowPresenter(1)

	override fun getPresenter(item: Any?): Presenter {
		return when (item) {
			is TvProgramPlaybackRowPresenter.PlaybackRow -> playbackRowPresenter
			is ListRow -> listRowPresenter
			else -> throw IllegalArgumentException("Unsupported item $item")
		}
	}

	/**
	 * Returns every presenter that getPresenter can hand out, in a fixed order.
	 */
	override fun getPresenters(): Array<Presenter> {
		return arrayOf(playbackRowPresenter, listRowPresenter)
	}
}
