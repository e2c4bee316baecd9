/*
 * Binds TvShow items to leanback cards showing the poster, title, year, rating, season count, an
 * unwatched-progress bar and a parental lock icon. Each bound view holds two Rx subscriptions. The
 * progress subscription is kept in the presenter's view-keyed map, and the profile subscription is
 * kept in the view's tag. Both are disposed before a recycled view is bound again and again on
 * unbind, so a view never gets updates for an item it no longer shows. The class is open, so
 * subclasses inherit this bind and unbind pairing.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class TvShowCardPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.presenter_tv_show_card, parent, false).apply {
                (findViewById<GlowLayout>(R.id.presenter_show_card)).setGlowColorRes(R.color.primary_selector_transparent)
                setOnFocusChangeListener { v, hasFocus ->
                    v.findViewById<TextView>(R.id.title).isSelected = hasFocus
                    v.findViewById<TextView>(R.id.year).isSelected = hasFocus
                    // The info block takes up space only while the card is focused. Its alpha is
                    // set separately on bind.
                    v.findViewById<LinearLayout>(R.id.info).visibility = if (hasFocus) View.VISIBLE else View.GONE
                    v.findViewById<GlowLayout>(R.id.presenter_show_card).setGlowColorRes(R.color.modern_ui_item_glow_color)
                }
            }
        )
    }

    /**
     * Maps each bound view to its progress subscription. The map is per presenter instance and
     * holds views until they are unbound.
     */
    private val map = HashMap<View, Disposable>()

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        holder?.view?.let { view ->
            val show = item as? TvShow
            val seasonsCount = show?.seasons?.size ?: 0
            // A missing rating becomes 11.0, which fails the <= 10.0 test. For example, 7.5 shows
            // the rating and star, while null or any value above 10 hides both.
            val hasRating = (show?.rating ?: 11.0) <= 10.0

            view.context.let { context ->
                val repository = TvShowsRepository.getInstance(context)

                view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(
                    show?.posters?.firstOrNull()?.path,
                    placeholder = R.drawable.ic_video_title_placeholder
                )
                view.findViewById<TextView>(R.id.title).text = show?.title
                // A year of 0 is treated as absent and leaves the text null.
                view.findViewById<TextView>(R.id.year).text = show?.year?.takeUnless { it == 0 }?.toString()
                view.findViewById<TextView>(R.id.rating).text = show?.rating?.toString()
                view.findViewById<TextView>(R.id.rating).visibility = if (hasRating) View.VISIBLE else View.GONE
                view.findViewById<ImageViewCompat>(R.id.ratingStar).visibility = if (hasRating) View.VISIBLE else View.GONE
                view.findViewById<TextView>(R.id.seasonsCount).text = view.context.resources.getQuantityString(R.plurals.seasons, seasonsCount, seasonsCount)
                // With 0 seasons the plural text is still set but the line is hidden.
                view.findViewById<TextView>(R.id.seasonsCount).visibility = if (seasonsCount == 0) View.GONE else View.VISIBLE
                // The info block becomes fully transparent when there is neither a rating nor any
                // seasons. Alpha is used so it does not conflict with the visibility that the
                // focus listener toggles.
                view.findViewById<LinearLayout>(R.id.info).alpha = if (hasRating || seasonsCount > 0) 1.0f else 0f
                // The view may be recycled from another show, so its previous progress stream is
                // disposed before a new one is stored under the same key.
                val oldProgressSubscription = map.remove(view)
                oldProgressSubscription?.dispose()
                // A null id is sent as an empty string. A negative progress hides the bar, while a
                // value like 0.42 shows it at 42.
                map[view] = repository.getTvShowUnwatchedProgress(show?.id.orEmpty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { progress ->
                            view.findViewById<ProgressBar>(R.id.progress).progress = if (progress >= 0f) (progress * 100).toInt() else 0
                            view.findViewById<ProgressBar>(R.id.progress).visibility = if (progress >= 0f) View.VISIBLE else View.GONE
                        }

                @Suppress("UNCHECKED_CAST")
                (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
                // The profile subscription is kept in the view tag and drives the lock icon from
                // the show's pgRating, which defaults to 0 when missing.
                view.setTag(R.id.tag_disposable, CustomerRepository.getInstance(context)
                        .currentProfile
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Profile.VisibilityObserver(view.findViewById(R.id.lock), show?.pgRating
                                ?: 0)))
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder) {
        // Both subscriptions are disposed here. Only the map entry is removed; the tag keeps the
        // disposed Disposable until the next bind replaces it.
        map.remove(holder.view)?.dispose()

        @Suppress("UNCHECKED_CAST")
        (holder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
