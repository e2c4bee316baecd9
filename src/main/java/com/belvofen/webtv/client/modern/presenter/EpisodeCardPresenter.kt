/*
 * Renders an episode card for a Leanback list, with a poster, a title, a progress bar, a minutes
 * label and a lock icon. Each bind starts two subscriptions that update the card on the main
 * thread. The first streams the episode's duration and unwatched progress from the shows
 * repository. The second streams the current profile from the customer repository. The first is
 * kept in a map keyed by the card view and the second in a view tag, and both are disposed before
 * rebinding and on unbind.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class EpisodeCardPresenter(private val displayTvShowTitle: Boolean = false) : Presenter() {
	/**
	 * Holds the live duration/progress subscription for each bound card view; an entry is replaced
	 * on rebind and removed on unbind.
	 */
	private val map = hashMapOf<View, Disposable>()

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		return LayoutInflater.from(parent.context).inflate(R.layout.presenter_tv_show_episode_card, parent, false)
			.also { view ->
				view.findViewById<GlowLayout>(R.id.presenter_tv_show_episode_card)
					.setGlowColorRes(R.color.primary_selector_transparent)
				// Set once per created view, so it serves every episode later bound to it; the
				// glow colour set above is replaced on the first focus change and not restored.
				view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
					v.findViewById<TextView>(R.id.title).isSelected = hasFocus
					v.findViewById<GlowLayout>(R.id.presenter_tv_show_episode_card).setGlowColorRes(R.color.modern_ui_item_glow_color)
				}
			}
			.let(::ViewHolder)
	}

	override fun onBindViewHolder(holder: ViewHolder?, value: Any?) {
		// Binding stops here when the holder or its view is null.
		val repo = TvShowsRepository.getInstance(holder?.view?.context ?: return)
		(value as? TvShowEpisode).also {
			// Poster lookup falls back from the episode to its parent and then to the parent's
			// parent, e.g. an episode and parent without posters take the grandparent's first
			// poster path.
			var poster: String? = it?.posters?.firstOrNull()?.path
				?: it?.parent?.posters?.firstOrNull()?.path
			if (poster == null) {
				poster = it?.parent?.parent?.posters?.firstOrNull()?.path
			}
			holder.view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(poster, placeholder = R.drawable.ic_season_placeholder)
			holder.view.findViewById<TextView>(R.id.title).text =
				if (displayTvShowTitle) {
					"${it?.parent?.parent?.title}: ${it?.title}"
				} else {
					it?.title
				}
			// Disposing the previous subscription first keeps a recycled view from being updated
			// by the episode it showed before.
			map.remove(holder.view)?.dispose()
			map[holder.view] = Observables.combineLatest(
				repo.getEpisodeDuration(it?.id ?: ""),
				repo.getEpisodeUnwatchedProgress(it?.id ?: "")
			)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { d ->
					holder.view.findViewById<ProgressBar>(R.id.progress).progress =
						if (d.second >= 0) (d.second * 100).toInt() else 0
					// A negative unwatched progress hides the bar and sets it to 0, while a
					// progress of 0.37 is set as 37.
					holder.view.findViewById<ProgressBar>(R.id.progress).visibility =
						if (d.second >= 0) View.VISIBLE else View.GONE
					// A non-positive repository duration falls back to runtime × 1000 ms; runtime
					// 2700 gives 2,700,000 ms, shown as 45 min.
					val duration = d.first.takeIf { t -> t > 0 } ?: ((it?.runtime ?: 0) * 1000).toLong()
					val durationMin = TimeUnit.MILLISECONDS.toMinutes(duration)
					holder.view.findViewById<TextView>(R.id.duration).text = holder.view.context.getString(R.string.x_min, durationMin)
					// Durations under one minute truncate to 0 and hide the label.
					holder.view.findViewById<TextView>(R.id.duration).visibility =
						if (durationMin == 0L) View.GONE else View.VISIBLE
				}
			(holder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
			// The lock icon's visibility follows the current profile against the episode's pg
			// rating, 0 when absent; the previous profile subscription on this view is disposed
			// just above.
			holder.view.setTag(
				R.id.tag_disposable,
				CustomerRepository.getInstance(holder.view.context)
					.currentProfile
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						Profile.VisibilityObserver(
							holder.view.findViewById<AppCompatImageView>(R.id.lock),
							it?.pgRating ?: 0
						)
					)
			)
		}
	}

	/**
	 * Both subscriptions are released so an unbound view stops receiving updates.
	 */
	override fun onUnbindViewHolder(holder: ViewHolder) {
		map.remove(holder.view)?.dispose()
		(holder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
	}
}
