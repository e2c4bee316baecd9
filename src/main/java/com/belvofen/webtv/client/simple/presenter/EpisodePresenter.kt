/*
 * Binds TV show episodes into list rows and keeps each row's progress bar and profile-dependent
 * lock view up to date. The poster falls back from the episode to its parent, then to the parent's
 * parent. The title can carry the grandparent's title as a prefix. Each bind opens two Rx
 * subscriptions: unwatched progress, kept in the map, and the current profile, kept in the view's
 * tag. Both must be disposed before a view is rebound and again when it is unbound, or old streams
 * keep writing into a recycled row.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.presenter_tv_show_episode.view.*
import java.util.HashMap

class EpisodePresenter(
    private val displayTvShowTitle: Boolean,
    private val onEpisodeClick: (episode: TvShowEpisode) -> Unit,
    private val onLongClick: (episode: TvShowEpisode) -> Unit,
) : ItemPresenter<TvShowEpisode> {

    // Progress subscriptions per bound view, disposed on rebind/unbind
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_tv_show_episode, parent, false)
        // The focus listener reads only child views, not item data, so it is set once at creation
        // and stays valid across every later bind.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<View>(R.id.bgView).isSelected = hasFocus
            v.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
        }
        return view
    }

    override fun onBindView(view: View, item: TvShowEpisode, position: Int, totalCount: Int) {
        val repository = TvShowsRepository.getInstance(view.context)
        // url stays null when none of the three levels has a poster.
        val url = item.posters.firstOrNull()?.path
            ?: item.parent.posters.firstOrNull()?.path
            ?: item.parent.parent.posters.firstOrNull()?.path
        view.poster.loadUrl(url, R.drawable.ic_season_placeholder)
        view.title.text = if (displayTvShowTitle) {
            "${item.parent.parent.title}: ${item.title}"
        } else {
            item.title
        }
        view.setOnClickListener { onEpisodeClick(item) }
        view.setOnLongClickListener { onLongClick(item); true }

        // A rebound view may still hold the previous episode's subscription; disposing it first
        // stops that stream from overwriting this episode's progress.
        map.remove(view)?.dispose()
        map[view] = repository.getEpisodeUnwatchedProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progress ->
                view.progress.progress = when {
                    // A negative value means no progress: the bar is set to 0 and hidden.
                    // Otherwise the fraction is scaled and truncated, so 0.35 gives 35 and 0.999
                    // gives 99.
                    progress < 0f -> 0
                    else -> (progress * 100).toInt()
                }
                view.progress.visibility = if (progress < 0) View.GONE else View.VISIBLE
            }

        // The safe cast skips any tag that is not a Disposable, so only a previous profile
        // subscription gets disposed.
        view.getTag(R.id.tag_disposable)?.let { it as? Disposable }?.dispose()

        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(view.lock, item.pgRating))
        )
    }

    /**
     * Both holders are cleared here: the map entry and the tagged subscription.
     */
    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        map.remove(view)?.dispose()
        view.getTag(R.id.tag_disposable)?.let { it as? Disposable }?.dispose()
    }
}
