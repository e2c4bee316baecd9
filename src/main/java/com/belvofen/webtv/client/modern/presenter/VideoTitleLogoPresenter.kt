/*
 * Shows a title's logo image in a leanback details overview, together with a playback progress bar
 * and a lock icon for its PG rating. onBindViewHolder feeds the bar from MoviesRepository's
 * duration and playback-position streams. When the row is bound to its image, it sizes the view to
 * the drawable within the view's max bounds and notifies the parent presenter. It then subscribes
 * the lock view to the current profile. That profile subscription is kept in the view's tag so the
 * next bind or an unbind can dispose it.
 */
package com.belvofen.webtv.client.modern.presenter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import kotlin.math.min

class VideoTitleLogoPresenter : DetailsOverviewLogoPresenter() {
    /**
     * Inflates a custom logo layout instead of the default one and lifts the view along Z by the
     * leanback details overview elevation dimension.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateView(parent: ViewGroup): View {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.presenter_video_title_logo, parent, false)
        ViewCompat.setTranslationZ(view, context.resources.getDimensionPixelSize(R.dimen.lb_details_overview_z).toFloat())
        return view
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // The row's item may not be a VideoTitle; with a null title, both repository queries run
        // against an empty id.
        val row = item as DetailsOverviewRow
        val image = viewHolder.view.findViewById<ImageViewCompat>(R.id.details_overview_image)
        val progressView = viewHolder.view.findViewById<ProgressBar>(R.id.movieProgress)
        val repository = MoviesRepository.getInstance(viewHolder.view.context)
        val title = row.item as? VideoTitle
        image.setImageDrawable(row.imageDrawable)
        progressView.bind(
            Observables.combineLatest(
                repository.getMovieDuration(title?.id.orEmpty()),
                repository.getMoviePlaybackPosition(title?.id.orEmpty())
            )
        ) { (duration, playback) ->
            max = duration.toInt()
            // Progress uses the same units as the duration; a negative duration makes the bar
            // INVISIBLE, so it keeps its layout space.
            progress = playback.toInt()
            visibility = if (duration >= 0) View.VISIBLE else View.INVISIBLE
        }
        // The cast exposes isSizeFromDrawableIntrinsic and the parent presenter and view holder
        // used below.
        viewHolder as DetailsOverviewLogoPresenter.ViewHolder
        if (isBoundToImage(viewHolder, row)) {
            if (viewHolder.isSizeFromDrawableIntrinsic) {
                val layoutParams = image.layoutParams

                layoutParams.width = row.imageDrawable.intrinsicWidth
                layoutParams.height = row.imageDrawable.intrinsicHeight
                // Scaling keeps the aspect ratio by using the smaller ratio: an 800x400 drawable
                // with max 400x300 gives ratios 0.5 and 0.75, so 0.5 is used and the view becomes
                // 400x200.
                if (image.maxWidth > 0 || image.maxHeight > 0) {
                    val widthRatio = if (image.maxWidth > 0 && layoutParams.width > image.maxWidth) {
                        image.maxWidth.toFloat() / layoutParams.width
                    } else 1f
                    val heightRatio = if (image.maxHeight > 0 && layoutParams.height > image.maxHeight) {
                        image.maxHeight.toFloat() / layoutParams.height
                    } else 1f
                    val ratio = min(widthRatio, heightRatio)
                    layoutParams.width = (layoutParams.width * ratio).toInt()
                    layoutParams.height = (layoutParams.height * ratio).toInt()
                }
                image.layoutParams = layoutParams
            }
            // Runs only when the row's image is bound, telling the parent details presenter that
            // the logo is ready.
            viewHolder.parentPresenter.notifyOnBindLogo(viewHolder.parentViewHolder)

            (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
            // The tag's earlier profile subscription is disposed first so a reused view does not
            // keep two observers driving the same lock icon.
            val disposable = CustomerRepository.getInstance(viewHolder.view.context)
                .getCurrentProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(viewHolder.view.findViewById(R.id.lock), title?.pgRating ?: 0))
            viewHolder.view.setTag(R.id.tag_disposable, disposable)
        }
    }

    /**
     * Releases the lock subscription stored in the tag; the progress binding is left to the bind
     * helper.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        super.onUnbindViewHolder(viewHolder)

        (viewHolder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
