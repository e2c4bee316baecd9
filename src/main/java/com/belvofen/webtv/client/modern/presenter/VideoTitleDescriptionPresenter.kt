/*
 * Fills a Leanback details card from a VideoTitle: title, year, synopsis, rating image, credits, a
 * duration or count line and a row of chips. Each bind either fills or hides each field, so a null
 * or non-VideoTitle item leaves everything empty. The duration for titles other than TvShow and
 * TvShowSeason, and the chip list, arrive through Rx subscriptions observed on the main thread.
 * All view holders share one chip adapter and one CompositeDisposable, which onUnbindViewHolder
 * clears.
 */
package com.belvofen.webtv.client.modern.presenter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class VideoTitleDescriptionPresenter : Presenter() {
    /**
     * Shared by every view holder this presenter creates; each bind replaces its items, so all tag
     * rows show the chips of the most recent bind.
     */
    private val chipsAdapter = ArrayObjectAdapter(ChipPresenter())
    /**
     * Holds the duration and chip subscriptions from every bind; clear() disposes them but leaves
     * the container usable for later binds.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.presenter_video_title_description, parent, false)
                .also {
                    // Connects the card's tag RecyclerView to the shared chip adapter through a
                    // bridge adapter.
                    it.findViewById<RecyclerView>(R.id.tags).adapter = ItemBridgeAdapter(chipsAdapter)
                    // Let the details frame wrap its content height
                    parent.rootView.findViewById<View>(R.id.details_frame)?.run {
                        (layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)).apply {
                            // Takes the existing params, or a new MATCH_PARENT by WRAP_CONTENT
                            // one, sets the height and assigns them back so the frame lays out
                            // again; if the root view has no details_frame, nothing changes.
                            height = WRAP_CONTENT
                        }.also { layoutParams = it }
                    }
                })
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item that is not a VideoTitle becomes null, and each later step then clears or hides
        // its field.
        val title = item as? VideoTitle

        val context = viewHolder.view.context
        // Resolved on first use, which every bind reaches through the chip stream; the chips wait
        // until genres, categories, languages and countries have each emitted once, keep only
        // entries whose id is in the title's matching list, and join them in that order.
        val instance by lazy { MoviesRepository.getInstance(context) }

        viewHolder.view.findViewById<SubpixelTextView>(R.id.title).text = title?.title

        when (title) {
            is TvShow -> viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).text =
                    viewHolder.view.context.resources.getQuantityString(R.plurals.seasons, title.seasons.size, title.seasons.size)
            is TvShowSeason -> viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).text =
                viewHolder.view.context.resources.getQuantityString(R.plurals.episodes, title.episodes.size, title.episodes.size)
            else -> disposables += instance.getMovieDuration(title?.id ?: "", title?.runtime?.times(1_000) ?: 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { millis ->
                        viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).text = context.getString(
                                R.string.x_min,
                                TimeUnit.MILLISECONDS.toMinutes(millis)
                        )

                        // Runtime is multiplied by 1 000 before the lookup; for example, 5 400
                        // becomes 5 400 000 ms, shown as 90 min. A result of 0 or less hides the
                        // field.
                        viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).visibility =
                                if (millis > 0) View.VISIBLE else View.GONE
                    }
        }

        // A missing year sets the text to null instead of leaving the previous title's year.
        viewHolder.view.findViewById<SubpixelTextView>(R.id.year).text = title?.year?.toString()

        (title?.mpaaRating?.let { mpaaRating ->
            mpaaRating.getImageDrawable(context)
        }).also { drawable ->
            viewHolder.view.findViewById<ImageViewCompat>(R.id.mpaaRating).setImageDrawable(drawable)
            // Only a rating that resolves to a drawable shows the image; a null rating or drawable
            // hides it.
            viewHolder.view.findViewById<ImageViewCompat>(R.id.mpaaRating).visibility = if (drawable == null) View.GONE else View.VISIBLE
        }

        viewHolder.view.findViewById<SubpixelTextView>(R.id.description).text = title?.synopsis

        // STUDIOS
        title?.studios.also { studios ->
            viewHolder.view.findViewById<SubpixelTextView>(R.id.studioTitle).apply {
                // The plural heading uses the list size as both quantity and argument, so two
                // studios pick the plural form with 2, and a null list counts as 0.
                text = context.resources.getQuantityString(R.plurals.studios, studios?.size ?: 0, studios?.size ?: 0)
                visibility = if (studios.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            viewHolder.view.findViewById<SubpixelTextView>(R.id.studio).run {
                // Puts one studio per line; a null list gives null text.
                text = studios?.joinToString("\n")
                visibility = if (studios.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // DIRECTORS
        title?.directors.also { directors ->
            viewHolder.view.findViewById<SubpixelTextView>(R.id.directorTitle).apply {
                // Same heading rule as studios, applied to the directors list.
                text = context.resources.getQuantityString(R.plurals.directors, directors?.size ?: 0, directors?.size ?: 0)
                visibility = if (directors.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            viewHolder.view.findViewById<SubpixelTextView>(R.id.director).run {
                // Puts one director per line, and the field is hidden whenever the list is null or
                // empty.
                text = directors?.joinToString("\n")
                visibility = if (directors.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // PRODUCERS
        title?.producers.also { producers ->
            viewHolder.view.findViewById<SubpixelTextView>(R.id.producerTitle).apply {
                // Same heading rule as studios, applied to the producers list.
                text = context.resources.getQuantityString(R.plurals.producers, producers?.size ?: 0, producers?.size ?: 0)
                visibility = if (producers.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            viewHolder.view.findViewById<SubpixelTextView>(R.id.producer).run {
                // Puts one producer per line, and the field is hidden whenever the list is null or
                // empty.
                text = producers?.joinToString("\n")
                visibility = if (producers.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // CHIPS
        disposables += Observables.combineLatest(
                instance.genres.map { list -> list.filter { title?.genres?.contains(it.id) ?: false } },
                instance.categories.map { list -> list.filter { title?.categories?.contains(it.id) ?: false } },
                instance.languages.map { list -> list.filter { title?.languages?.contains(it.id) ?: false } },
                instance.countries.map { list -> list.filter { title?.countries?.contains(it.id) ?: false } },
        ) { genres, categories, languages, countries ->
            genres + categories + languages + countries
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { context.toast(it.findMessage(context)) },
                        onNext = { chipsAdapter.setItems(it, null) }
                )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Disposes the pending subscriptions of every bound holder, not just this one, so no late
        // duration or chip result reaches a recycled view.
        disposables.clear()
    }
}
