/*
 * Builds and binds movie tiles for VideoTitle items. onCreateView inflates a tile and wires its
 * focus highlight. onBindView fills the poster, title and click handlers, then opens two live
 * subscriptions: one drives the watched-progress bar and one drives the parental-lock icon.
 * onUnbindView disposes both. The progress subscription is kept in a map keyed by view and the
 * lock subscription in a view tag, so a recycled view holds at most one of each.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.HashMap

class MoviePresenter(
    private val onClick: (VideoTitle) -> Unit,
    private val onLongClick: (View, VideoTitle) -> Boolean
)  : ItemPresenter<VideoTitle> {

    /**
     * Progress subscription per bound view; an entry stays, holding a reference to its view, until
     * the view is rebound or unbound.
     */
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.presenter_simple_movie, parent, false).apply {
            // Marks the focus frame and the title as selected only while the tile has focus.
            setOnFocusChangeListener { v, hasFocus ->
                v.findViewById<View>(R.id.focusFrame).isSelected = hasFocus
                v.findViewById<TextView>(R.id.name).isSelected = hasFocus
            }
        }
    }

    override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
        val repository = MoviesRepository.getInstance(view.context)
        // Uses only the first poster; with no posters a null path is passed along with the
        // placeholder drawable.
        view.findViewById<ImageView>(R.id.icon).loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        view.findViewById<TextView>(R.id.name).text = item.title
        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener { onLongClick(it, item) }

        // Progress
        map.remove(view)?.dispose()
        // The previous subscription for this view was disposed just above, so a recycled view
        // never receives progress for its former item. Progress is position divided by duration,
        // and the duration defaults to the runtime times 1000; for example, a position of 30000
        // over a duration of 120000 gives 0.25, which shows as 25 on the bar.
        map[view] = Observable
            .combineLatest(
                repository.getMoviePlaybackPosition(item.id),
                repository.getMovieDuration(item.id, 1000L * item.runtime),
                BiFunction<Long, Long, Float> { position, duration -> (position.toDouble() / duration).toFloat() }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progress ->
                view.findViewById<ProgressBar>(R.id.progress).progress = (progress * 100).toInt()
                // Division is done in double, so a zero duration does not throw; 0/0 gives NaN,
                // which fails the >= 0 test, as does a negative ratio, and either hides the bar.
                view.findViewById<ProgressBar>(R.id.progress).visibility = if (progress >= 0f) View.VISIBLE else View.GONE
            }

        // Lock parental control
        val previousDisposable = view.getTag(R.id.tag_disposable) as? Disposable
        // The tag may hold no Disposable, in which case the safe cast yields null and nothing is
        // disposed.
        previousDisposable?.dispose()
        CustomerRepository.getInstance(view.context)
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .run { view.setTag(R.id.tag_disposable, this.subscribe(Profile.VisibilityObserver(view.findViewById(R.id.lock), item.pgRating))) }
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Releases both subscriptions so an unbound view stops receiving updates and leaves the
        // map.
        map.remove(view)?.dispose()

        val previousDisposable = view.getTag(R.id.tag_disposable) as? Disposable
        previousDisposable?.dispose()
    }
}
