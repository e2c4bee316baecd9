/*
 * Presents a TV show season as a focusable card. onCreateView inflates the card and mirrors focus
 * into the selected state of its background and title. onBindView fills the poster, title and
 * year, wires the click callback and subscribes the lock icon to the current profile. That
 * subscription's Disposable is kept in the view's tag under R.id.tag_disposable, so each rebind
 * and onUnbindView can dispose it before the view shows another item.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SeasonPresenter(
    private val onSeasonClick: (TvShowSeason) -> Unit
) : ItemPresenter<TvShowSeason> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_tv_show_season, parent, false)
        // Selected state follows focus so the layout's drawables can restyle the focused card.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<View>(R.id.bgView).isSelected = hasFocus
            v.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
        }
        return view
    }

    override fun onBindView(
        view: View,
        item: TvShowSeason,
        position: Int,
        totalCount: Int
    ) {
        // Falls back to the parent show's first poster when the season has none; if both lists are
        // empty the url is null and the placeholder is passed alongside it.
        val url = item.posters.firstOrNull()?.path ?: item.parent.posters.firstOrNull()?.path
        view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(
            url,
            R.drawable.ic_season_placeholder
        )
        view.findViewById<SubpixelTextView>(R.id.title).text = item.title
        view.findViewById<SubpixelTextView>(R.id.year).text = item.year.toString()

        view.setOnClickListener {
            onSeasonClick(item)
        }
        // Drop the profile subscription left over from a previous binding of this view
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // The tag holds the new subscription, so the next bind or unbind of this view can find and
        // dispose it.
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Profile.VisibilityObserver(
                        view.findViewById(R.id.lock),
                        item.pgRating,
                    )
                )
        )
    }

    override fun onUnbindView(view: View) {
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
