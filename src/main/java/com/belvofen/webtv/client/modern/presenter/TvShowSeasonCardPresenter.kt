/*
 * Binds TvShowSeason items to leanback cards showing a poster, the title, the episode count and a
 * parental lock icon. The only subscription is the current-profile stream feeding the lock icon,
 * and it is kept in the view's tag. Bind disposes whatever Disposable the tag holds before
 * subscribing again, and unbind disposes it, so a recycled card drops the previous season's
 * stream.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvShowSeasonCardPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.presenter_tv_show_season_card, parent, false).apply {
                (findViewById<GlowLayout>(R.id.presenter_tv_show_season_card)).setGlowColorRes(R.color.primary_selector_transparent)
                setOnFocusChangeListener { v, hasFocus ->
                    v.findViewById<TextView>(R.id.title).isSelected = hasFocus
                    v.findViewById<LinearLayout>(R.id.content).isSelected = hasFocus
                    // The glow colour is set to the same resource on every focus change, whether
                    // focus is gained or lost.
                    v.findViewById<GlowLayout>(R.id.presenter_tv_show_season_card).setGlowColorRes(R.color.modern_ui_item_glow_color)
                }
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        val season = item as? TvShowSeason
        // Uses the season's first poster if present, then the parent show's first poster, then the
        // placeholder.
        holder?.view?.findViewById<ImageViewCompat>(R.id.poster)?.loadUrl(
                season?.posters?.firstOrNull()?.path ?: season?.parent?.posters?.firstOrNull()?.path,
                placeholder = R.drawable.ic_season_placeholder)
        holder?.view?.findViewById<TextView>(R.id.title)?.text = season?.title
        // A missing episode list counts as 0, which hides the episode line below.
        val episodesCount = season?.episodes?.size ?: 0
        holder?.view?.findViewById<TextView>(R.id.episodesCount)?.text = holder?.view?.context?.resources?.getQuantityString(R.plurals.episodes, episodesCount, episodesCount)
        holder?.view?.findViewById<TextView>(R.id.episodesCount)?.visibility = if (episodesCount == 0) View.GONE else View.VISIBLE

        @Suppress("UNCHECKED_CAST")
        (holder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // If the view or its context is null, no subscription is made and the tag keeps the
        // Disposable that was just disposed. Otherwise the second let stores the new Disposable in
        // the tag.
        holder?.view?.context?.let { context ->
            CustomerRepository.getInstance(context)
                    .currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Profile.VisibilityObserver(holder.view.findViewById(R.id.lock), season?.pgRating
                            ?: 0))
        }?.let { holder?.view?.setTag(R.id.tag_disposable, it) }
    }

    /**
     * Disposes the tag's subscription but leaves it in the tag. The next bind's dispose call then
     * has no further effect.
     */
    override fun onUnbindViewHolder(holder: ViewHolder?) {
        @Suppress("UNCHECKED_CAST")
        (holder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
