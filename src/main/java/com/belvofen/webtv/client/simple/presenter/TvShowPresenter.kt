/*
 * Builds and fills list cells for TV shows. onBindView shows the poster, title and year and wires
 * the click handlers. It also starts two subscriptions on the main thread: one drives the
 * unwatched-progress bar, the other the lock icon for the current profile's rating. The progress
 * subscription is kept in the presenter's map keyed by view, and the lock subscription in the
 * view's tag. Each bind disposes whatever the same view held before, and onUnbindView disposes
 * both.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap

class TvShowPresenter(
    private val onSeasonClick: (TvShow) -> Unit,
    private val onLongClick: (TvShow) -> Unit
) : ItemPresenter<TvShow> {

    // Unwatched-progress subscriptions per bound view
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_tv_show, parent, false)
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<View>(R.id.bgView).isSelected = hasFocus
            v.findViewById<TextView>(R.id.title).isSelected = hasFocus
        }
        return view
    }

    override fun onBindView(view: View, item: TvShow, position: Int, totalCount: Int) {
        val repository = TvShowsRepository.getInstance(view.context)
        view.findViewById<ImageView>(R.id.poster).loadUrl(
            item.posters.firstOrNull()?.path,
            R.drawable.ic_video_title_placeholder
        )
        view.findViewById<TextView>(R.id.title).text = item.title
        view.findViewById<TextView>(R.id.year).text = item.year.toString()

        view.setOnClickListener {
            onSeasonClick(item)
        }

        view.setOnLongClickListener {
            onLongClick(item)
            // Returning true marks the long press as handled.
            true
        }

        // Drops the previous show's progress subscription for this reused view before subscribing
        // for the new show.
        map.remove(view)?.dispose()
        map[view] = repository.getTvShowUnwatchedProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A negative value hides the bar and sets progress to 0; otherwise the fraction is
                // scaled, so 0.42 becomes 42.
                val progress = if (it < 0) 0 else (it * 100).toInt()
                view.findViewById<ProgressBar>(R.id.progress).progress = progress
                view.findViewById<ProgressBar>(R.id.progress).visibility =
                    if (it < 0) View.GONE else View.VISIBLE
            }

        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // Uses the same tag pattern as the lock icon on channel cells: the old subscription is
        // disposed before the new one is stored.
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(view.findViewById(R.id.lock), item.getPGRating()))
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Both subscriptions must end here, or they keep updating a view that is already showing
        // another item.
        map.remove(view)?.dispose()
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
