/*
 * Renders promotional banners for a leanback row, one card per Promo. onCreateViewHolder builds
 * the card: it widens it once the parent is laid out, and it mirrors the card's focus onto its
 * action button. onBindViewHolder fills the background, logo, description and action button from
 * the bound promo, and sets a page indicator from the shared items list. The indicator is correct
 * only while items holds the same promos, in the same order, as the row showing them.
 * onUnbindViewHolder cancels the pending background image load.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.onGlobalLayout
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.rd.PageIndicatorView
import com.squareup.picasso.Picasso

class PromoPresenter(
    var items: List<Promo> = emptyList()
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_promo, parent, false)
            .apply {
                val view = this
                // Stretch the item to the full width of its parent once laid out
                parent.onGlobalLayout {
                    view.layoutParams = view.layoutParams.also { lp ->
                        lp.width = width
                    }
                }
                // Focus lands on the card, not the button, so the button's selected state is set
                // by hand to make it look active while the card has focus.
                setOnFocusChangeListener { v, hasFocus ->
                    v.findViewById<Button>(R.id.button).isSelected = hasFocus
                }
            }
        .run(::ViewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val promo = item as? Promo
        val option = promo?.options

        viewHolder?.view?.findViewById<ImageViewCompat?>(R.id.image)?.loadUrl(
            promo?.backgrounds?.firstOrNull()?.path,
            R.drawable.ic_promo_placeholder
        )

        viewHolder?.view?.findViewById<ImageViewCompat?>(R.id.logo)?.loadUrl(
            promo?.images?.firstOrNull()?.path,
            R.drawable.empty
        )

        viewHolder?.view?.findViewById<TextView>(R.id.description)?.text =
            promo?.description

        // Count and selected position both come from items, not the adapter. For example, with
        // three promos and the second bound, the indicator shows 3 dots with index 1 selected.
        viewHolder?.view?.findViewById<PageIndicatorView>(R.id.indicator)?.count =
            items.size
        viewHolder?.view?.findViewById<PageIndicatorView>(R.id.indicator)
            ?.setSelected(items.indexOf(item))
        // INVISIBLE rather than GONE keeps the indicator's space, so single-promo cards keep the
        // same layout.
        viewHolder?.view?.findViewById<PageIndicatorView>(R.id.indicator)
            ?.visibility = if (items.size > 1) View.VISIBLE else View.INVISIBLE

        // The button is hidden when the promo has no action button, but the view keeps its space.
        viewHolder?.view?.findViewById<Button?>(R.id.button)?.let { button ->
            button.visibility =
                if (option?.action?.button == null) View.INVISIBLE
                else View.VISIBLE
            button.text = option?.action?.button?.text
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // Only the background image load is cancelled, and nothing happens if the card has no
        // image view.
        Picasso.get().cancelRequest(
            viewHolder?.view?.findViewById<ImageViewCompat?>(R.id.image)
                ?: return
        )
    }
}
