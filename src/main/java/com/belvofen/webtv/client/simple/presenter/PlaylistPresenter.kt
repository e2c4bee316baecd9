/*
 * Builds and binds the rows of the playlist menu, where each row's item is a Playlist or null.
 * onCreateView inflates a row and installs a focus listener that sets alpha, selection and chevron
 * visibility. onBindView picks, by the item's concrete type, which of three slots is visible: a
 * fixed icon, a circular loaded image or a progress spinner. It then sets the label. A null item,
 * or any Playlist type not matched, renders as a loading row. The item's selected flag also
 * decides whether the row takes or drops focus when bound.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.StorePlaylist
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The item type is nullable so that a row can be shown before its playlist exists; clicks on such
 * a row are ignored.
 */
class PlaylistPresenter(
    private val onClick: (Playlist) -> Unit
) : ItemPresenter<Playlist?> {

    /**
     * Adds nothing beyond the base behaviour; no subscriptions or tags are held by this presenter.
     */
    override fun onUnbindView(view: View) {
        super.onUnbindView(view)

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.presenter_tv_category, parent, false).apply presenter@{
            // Focused rows are fully opaque with a visible chevron; unfocused rows drop name and
            // icon to 0.7 alpha and hide the chevron, keeping its space. The circular category
            // image is not dimmed by this listener.
            val listener = View.OnFocusChangeListener { view, hasFocus ->
                view.findViewById<SubpixelTextView>(R.id.name).alpha = if (hasFocus) 1f else 0.7f
                view.findViewById<ImageViewCompat>(R.id.icon).alpha = if (hasFocus) 1f else 0.7f
                view.findViewById<ImageViewCompat>(R.id.chevron).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                view.findViewById<SubpixelTextView>(R.id.name).isSelected = hasFocus
                view.findViewById<ImageViewCompat>(R.id.chevron).isSelected = hasFocus
            }
            setOnFocusChangeListener(listener)
            // Runs the listener once by hand so a freshly inflated row already shows the look for
            // its current focus state, instead of the layout defaults, before any focus change
            // occurs.
            listener.onFocusChange(this@presenter, hasFocus())
        }
    }

    override fun onBindView(view: View, item: Playlist?, position: Int, totalCount: Int) {
        view.setOnClickListener {
            // The item is captured per bind, so a recycled row always dispatches the playlist from
            // its latest binding.
            if (item == null) return@setOnClickListener
            onClick(item)
        }
        // A null item counts as not selected.
        view.isSelected = item?.isSelected ?: false
        // The selected row asks for focus through postRequestFocus; every other row drops focus,
        // so a rebound row does not keep focus from its previous item.
        if (item != null && item.isSelected) view.postRequestFocus() else view.clearFocus()
        // The first matching branch wins. Every branch sets the visibility of all three slots,
        // because views are recycled and a slot left untouched would keep the state from the row's
        // previous item.
        when (item) {
            is SearchPlaylist -> {
                // Fixed-entry rows show the plain icon with a drawable resource and a string
                // resource label; the circular image and spinner are hidden.
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_search)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.search)
            }
            is AllPlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_four_squares)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.all)
            }
            is FavoritePlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_favorite_on)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.favorites)
            }
            is LatestAddtionsPlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_latest_additions)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.latest_additions)
            }
            is RecentPlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_recent)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.recent)
            }
            is MostWatchedPlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<ImageViewCompat>(R.id.icon).setImageResource(R.drawable.ic_most_watched)
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.most_watched)
            }
            is CategoryPlaylist -> {
                // Content-backed rows switch to the circular image slot and take their label from
                // the category's title.
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                // Loads only the first poster path; with none, a null path is passed with the
                // generic category drawable.
                view.findViewById<CircleImageView>(R.id.categoryIcon).loadUrl(item.category.posters.firstOrNull()?.path, R.drawable.ic_category)
                view.findViewById<SubpixelTextView>(R.id.name).text = item.category.title
            }
            is GenrePlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<CircleImageView>(R.id.categoryIcon).loadUrl(item.genre.posters.firstOrNull()?.path, R.drawable.ic_category)
                view.findViewById<SubpixelTextView>(R.id.name).text = item.genre.title
            }
            is LanguagePlaylist -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                // Languages and countries read from an images list instead of posters, with the
                // same first-entry rule and fallback drawable.
                view.findViewById<CircleImageView>(R.id.categoryIcon).loadUrl(item.language.images.firstOrNull()?.path, R.drawable.ic_category)
                view.findViewById<SubpixelTextView>(R.id.name).text = item.language.name
            }
            is CountryPlayList -> {
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                view.findViewById<CircleImageView>(R.id.categoryIcon).loadUrl(item.country.images.firstOrNull()?.path, R.drawable.ic_category)
                // When the country's name is null, its common name is shown instead.
                view.findViewById<SubpixelTextView>(R.id.name).text = item.country.name ?: item.country.commonName
            }
            is StorePlaylist -> {
                // Icon and label come from the app info and are resolved through the package
                // manager, so no URL is loaded for this row.
                val packageManager = view.context.packageManager
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

                // The icon is set synchronously on the main thread during binding.
                view.findViewById<CircleImageView>(R.id.categoryIcon).setImageDrawable(item.appInfo.loadIcon(packageManager))
                view.findViewById<SubpixelTextView>(R.id.name).text = item.appInfo.loadLabel(packageManager)
            }
            else -> {
                // Reached for a null item and for any Playlist subtype not listed above. Both
                // image slots are hidden so no previous picture remains.
                view.findViewById<ImageViewCompat>(R.id.icon).visibility = View.INVISIBLE
                view.findViewById<CircleImageView>(R.id.categoryIcon).visibility = View.INVISIBLE
                // The spinner is the only slot this branch shows; each other branch hides it.
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

                // The label is reset to the loading text, overwriting whatever name the recycled
                // row last displayed.
                view.findViewById<SubpixelTextView>(R.id.name).setText(R.string.loading)
            }
        }
    }
}
