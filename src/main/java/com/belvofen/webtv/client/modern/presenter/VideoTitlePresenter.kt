/*
 * Presents a video title card with a poster, title, year, rating, formatted duration, watch
 * progress and a PG lock icon. Each bind first unbinds the holder, then starts two kinds of
 * subscriptions. A per-holder CompositeDisposable in the disposables map holds the duration and
 * playback-position stream. A profile subscription in the view's tag drives the lock icon.
 * Unbinding cancels the poster request and clears both subscriptions, and finalize clears any
 * composites that remain.
 */
package com.belvofen.webtv.client.modern.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class VideoTitlePresenter : Presenter() {
    /**
     * Keyed by view holder; an entry is created lazily on bind of a non-null video and removed and
     * cleared on unbind.
     */
    private val disposables = hashMapOf<ViewHolder, CompositeDisposable>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_video_title, parent, false)

        view.findViewById<GlowLayout>(R.id.presenter_video_title).setGlowColorRes(R.color.primary_selector_transparent)
        // Focus toggles the selected state of the text and content views and shows the info row
        // only while the card is focused.
        view.setOnFocusChangeListener { view, b ->
            view.findViewById<TextView>(R.id.title).isSelected = b
            view.findViewById<TextView>(R.id.year).isSelected = b
            view.findViewById<LinearLayout>(R.id.content).isSelected = b
            view.findViewById<LinearLayout>(R.id.info).visibility = if (b) View.VISIBLE else View.GONE
            // Runs on both gaining and losing focus, replacing the glow colour set when the view
            // was created.
            view.findViewById<GlowLayout>(R.id.presenter_video_title).setGlowColorRes(R.color.modern_ui_item_glow_color)
        }

        return ViewHolder(view)
    }

    /**
     * A span under one hour prints only minutes, so 2,700,000 ms gives "45" plus the m string.
     * Longer spans print hours and minutes, so 5,400,000 ms gives "1" plus h, then "30" plus m.
     * Zero or negative values give an empty string.
     */
    private fun formatDuration(context: Context, millis: Long): String {
        if (millis <= 0) return ""
        // The UTC zone makes the formatter treat millis as elapsed time; a local zone offset would
        // shift the hour field.
        val hours = SimpleDateFormat("H '${context.getText(R.string.h)}'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        val minutes = SimpleDateFormat("m '${context.getText(R.string.m)}'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        return when {
            TimeUnit.MILLISECONDS.toHours(millis) < 1 -> {
                minutes.format(millis)
            }
            else -> {
                "${hours.format(millis)} ${minutes.format(millis)}"
            }
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A recycled holder may still have a poster request and subscriptions from its previous
        // item, so these are dropped before rebinding.
        onUnbindViewHolder(viewHolder)
        val context = viewHolder.view.context
        val video = item as? VideoTitle
        // A missing rating defaults to 11.0, so only ratings of 10 or below count. A null rating
        // hides the number and the star, and so does a 12.0.
        val hasRating = (video?.rating ?: 11.0) <= 10.0
        viewHolder.view.findViewById<TextView>(R.id.rating).text = video?.rating?.toString()
        viewHolder.view.findViewById<TextView>(R.id.rating).visibility = if (!hasRating) View.GONE else View.VISIBLE
        viewHolder.view.findViewById<ImageViewCompat>(R.id.ratingStar).visibility = if (hasRating) View.VISIBLE else View.GONE
        viewHolder.view.findViewById<TextView>(R.id.title).text = video?.title
        viewHolder.view.findViewById<TextView>(R.id.year).text = video?.year?.toString()
        val repository = MoviesRepository.getInstance(viewHolder.view.context)
        if (video != null) {
            val disposable = disposables.getOrPut(viewHolder) { CompositeDisposable() }
            disposable += Observables.combineLatest(
                repository.getMovieDuration(video.id),
                repository.getMoviePlaybackPosition(video.id)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (actualDuration, playbackPosition) ->
                    // Without a known duration, fall back to the title's runtime in seconds
                    val duration = if (actualDuration <= 0) video.runtime * 1000L else actualDuration
                    val formatted = formatDuration(context, duration)
                    // Alpha rather than GONE hides the info row while keeping its space, which
                    // applies only when there is neither a rating nor a duration.
                    viewHolder.view.findViewById<LinearLayout>(R.id.info).alpha = if (hasRating || formatted.isNotBlank()) 1f else 0f
                    viewHolder.view.findViewById<TextView>(R.id.duration).text = formatted
                    viewHolder.view.findViewById<TextView>(R.id.duration).visibility = if (formatted.isNotBlank()) View.VISIBLE else View.GONE
                    viewHolder.view.findViewById<ProgressBar>(R.id.progress).apply {
                        // The bar's max uses the repository duration, not the runtime fallback,
                        // and the bar is hidden only when the playback position is negative.
                        max = actualDuration.toInt()
                        progress = playbackPosition.toInt()
                        visibility = if (playbackPosition < 0) View.GONE else View.VISIBLE
                    }
                }
        } else {
            // With no VideoTitle there is no stream to observe, so the bar is made INVISIBLE
            // instead of showing stale values.
            viewHolder.view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        }

        // Only the first poster is used; the path is null when there are no posters or no video,
        // and the placeholder drawable is passed alongside it.
        val posterUrl = video?.posters?.firstOrNull()?.path
        viewHolder.view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(posterUrl, R.drawable.ic_video_title_placeholder)

        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // A null video gives pgRating 0 to the lock observer; the subscription is kept in the tag
        // for the next bind or unbind to dispose.
        val disposable = CustomerRepository.getInstance(viewHolder.view.context)
            .getCurrentProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(viewHolder.view.findViewById(R.id.lock), video?.pgRating ?: 0))
        viewHolder.view.setTag(R.id.tag_disposable, disposable)
    }

    /**
     * Clears every remaining per-holder composite when the presenter is finalized.
     */
    protected fun finalize() {
        disposables.forEach { (_, disposable) -> disposable.clear() }
        disposables.clear()
    }

    /**
     * Cancels any pending Picasso load into the poster, removes and clears the holder's playback
     * subscriptions and disposes its lock subscription.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        Picasso.get().cancelRequest(viewHolder.view.findViewById<ImageViewCompat>(R.id.poster))
        disposables.remove(viewHolder)?.clear()
        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
