/*
 * Shows the user's favorites as a browse screen with hidden headers, driven by FavoritesViewModel.
 * Each state emission switches the screen between loading, error, empty and content views, and
 * content rows become unelevated list rows with one card presenter per kind. Clicks open channel
 * playback or movie details as added fragments. For channel clicks, the clicked row's channel ids
 * and header title are passed along, except for rows labelled recent or favorite. The state
 * subscription runs from onCreate until onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.FavoritesViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class FavoritesFragment : MultiStateBrowseFragment(), OnItemViewClickedListener {

    /**
     * The view model is created lazily on first access in onCreate and is scoped to this fragment.
     */
    private val model by lazy { ViewModelProviders.of(this).get(FavoritesViewModel::class.java) }

    private val disposables = CompositeDisposable()

    /**
     * This is the single row adapter for the whole screen. Its presenter turns off zoom, shadows,
     * rounded corners and the select effect, and each content state replaces its items wholesale.
     */
    private val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        selectEffectEnabled = false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading is shown before subscribing so the screen is not blank until the first state
        // arrives.
        showLoading()
        headersState = HEADERS_HIDDEN
        setAdapter(adapter)
        title = getString(R.string.favorites)
        onItemViewClickedListener = this

        disposables += model.state.subscribe { state ->
            when (state) {
                is FavoritesViewModel.LoadingState -> {
                    showLoading()
                }
                is FavoritesViewModel.ErrorState -> {
                    // The action passed to showError calls model.resetState(), and any state that
                    // follows arrives through this same subscription.
                    showError(state.error) {
                        model.resetState()
                    }
                }
                is FavoritesViewModel.EmptyState -> {
                    showEmpty()
                }
                is FavoritesViewModel.ContentState -> {
                    showContent()
                    // Rows of unknown kinds map to null and are dropped, so the screen can show
                    // fewer rows than the state holds.
                    val rows = state.rows
                        .mapNotNull(::toListRow)
                    adapter.setItems(rows, null)
                    // The first row is selected only when nothing is selected yet, so later
                    // content updates keep the user's current position.
                    if (selectedPosition < 0) {
                        setSelectedPosition(0, false)
                    }
                }
            }
        }
    }

    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorites_empty, container, false)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: androidx.leanback.widget.Row?
    ) {
        // Item types other than channels and video titles are ignored.
        when (item) {
            is TvChannel -> {
                // For rows excluded by getTitle and getChannelIds, the title passed is null and
                // the id list is empty.
                add(
                    TvChannelPlaybackFragment.create(
                        item.id,
                        FavoritePlaylist(),
                        getTitle(row),
                        getChannelIds(row)
                    )
                )
            }
            is VideoTitle -> {
                add(MovieDetailsFragment.create(item.id))
            }
            else -> Unit
        }
    }

    /**
     * Collects TvChannel ids in row order and skips other item types. It returns an empty list for
     * null rows, non-ListRow rows and rows whose header equals the recent or favorite label. For
     * example, a "Sports" row holding two channels and a movie yields the two channel ids.
     */
    private fun getChannelIds(target: androidx.leanback.widget.Row?): List<String> {
        return if (target is ListRow && target.headerItem.name != getString(R.string.recent) && target.headerItem.name != getString(R.string.favorite)) {
            target.adapter.toList().mapNotNull { (it as? TvChannel)?.id }
        } else {
            emptyList()
        }
    }

    /**
     * The header test matches getChannelIds, so the title is null exactly when that method falls
     * back to an empty list.
     */
    private fun getTitle(target: androidx.leanback.widget.Row?): String? {
        return if (target is ListRow && target.headerItem.name != getString(R.string.recent) && target.headerItem.name != getString(R.string.favorite)) {
            target.headerItem.name
        } else {
            null
        }
    }

    /**
     * Each favorite kind gets its own card presenter and header label. The header name falls back
     * to an empty string when the fragment has no context, and any other row type yields null.
     */
    private fun toListRow(target: Row<*>) =
        when (target) {
            is FavoritesViewModel.FavoriteChannelsRow -> {
                ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(context?.getString(R.string.tv_channels) ?: ""), target.toObjectAdapter(TvChannelPresenter()))
            }
            is FavoritesViewModel.FavoriteMoviesRow -> {
                ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(context?.getString(R.string.movies) ?: ""), target.toObjectAdapter(VideoTitlePresenter()))
            }
            is FavoritesViewModel.FavoriteTvShowsRow -> {
                ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(context?.getString(R.string.tv_shows) ?: ""), target.toObjectAdapter(TvShowCardPresenter()))
            }
            else -> null
        }

    /**
     * The state subscription is cleared before destruction so later emissions do not reach the
     * torn-down views.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
