/*
 * Shows categories, languages, genres and countries as a card with a logo image and a label.
 * onBindViewHolder dispatches on the item's type to one of four binders. Each binder takes the
 * path of the item's first image, shows a local placeholder when that path is missing or blank,
 * and otherwise loads it with Picasso, using the same placeholder while loading and on error.
 * Categories and genres share the category placeholder, and languages and countries share the
 * language one.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.squareup.picasso.Picasso

class ContentGroupPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.presenter_content_group,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // A null holder is ignored. A null item, or an item of any other type, falls through to
        // the else branch and throws IllegalArgumentException, so the adapter must give this
        // presenter only these four types.
        viewHolder ?: return
        when(item) {
            is Category -> onBindCategory(viewHolder.view, item)
            is Language -> onBindLanguage(viewHolder.view, item)
            is Genre -> onBindGenre(viewHolder.view, item)
            is Country -> onBindCountry(viewHolder.view, item)
            else -> throw IllegalArgumentException(item.toString())
        }
    }

    private fun onBindCategory(view: View, category: Category) {
        category.posters
            .firstOrNull()?.path
            .let {
                if (it.isNullOrBlank()) {
                    view.findViewById<ImageViewCompat>(R.id.logo).setImageResource(R.drawable.ic_category_placeholder)
                } else {
                    // Picasso.get() returns the shared instance, and into() replaces any earlier
                    // request aimed at the same logo view, which matters when a recycled card is
                    // bound again.
                    Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.ic_category_placeholder)
                        .error(R.drawable.ic_category_placeholder)
                        .into(view.findViewById<ImageView>(R.id.logo))
                }
            }
        view.findViewById<SubpixelTextView>(R.id.label).text = category.title
    }

    private fun onBindLanguage(view: View, language: Language) {
        language.images
            .firstOrNull()?.path
            .let {
                if (it.isNullOrBlank()) {
                    view.findViewById<ImageViewCompat>(R.id.logo).setImageResource(R.drawable.ic_language_placeholder)
                } else {
                    Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.ic_language_placeholder)
                        .error(R.drawable.ic_language_placeholder)
                        .into(view.findViewById<ImageView>(R.id.logo))
                }
            }
        view.findViewById<SubpixelTextView>(R.id.label).text = language.name
    }

    private fun onBindGenre(view: View, genre: Genre) {
        genre.posters
            .firstOrNull()?.path
            .let {
                if (it.isNullOrBlank()) {
                    view.findViewById<ImageViewCompat>(R.id.logo).setImageResource(R.drawable.ic_category_placeholder)
                } else {
                    Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.ic_category_placeholder)
                        .error(R.drawable.ic_category_placeholder)
                        .into(view.findViewById<ImageView>(R.id.logo))
                }
            }
        view.findViewById<SubpixelTextView>(R.id.label).text = genre.title
    }

    private fun onBindCountry(view: View, country: Country) {
        country.images
            .firstOrNull()?.path
            .let {
                if (it.isNullOrBlank()) {
                    view.findViewById<ImageViewCompat>(R.id.logo).setImageResource(R.drawable.ic_language_placeholder)
                } else {
                    Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.ic_language_placeholder)
                        .error(R.drawable.ic_language_placeholder)
                        .into(view.findViewById<ImageView>(R.id.logo))
                }
            }
        view.findViewById<SubpixelTextView>(R.id.label).text = country.commonName
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Cancelling on unbind keeps a slow download from landing in a card that has since been
        // recycled for a different item.
        Picasso.get().cancelRequest(viewHolder.view.findViewById<ImageViewCompat>(R.id.logo))
    }
}
