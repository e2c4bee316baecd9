/*
 * Binds promo cards whose page indicator follows a shared list held in items. Each bind fills the
 * image, logo, description and action button, then registers an observer on items that sets the
 * indicator count, this promo's position and visibility. The observer is kept in a view tag so
 * onUnbindView can remove exactly the one added for that view.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.rd.PageIndicatorView

class PromoPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val onActionButtonClick: (Promo) -> Unit
) : ItemPresenter<Promo> {

    /**
     * Starts empty; callers post the full promo list here so every bound card's indicator reflects
     * it.
     */
    val items = MutableLiveData<List<Promo>>(emptyList())

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) =
        inflater.inflate(R.layout.presenter_item_promo_simple, parent, false)

    override fun onBindView(view: View, item: Promo, position: Int, totalCount: Int) {
        val options = item.options

        // Safe calls skip any of these views a layout lacks.
        view.findViewById<ImageViewCompat>(R.id.image)?.loadUrl(item.backgrounds.firstOrNull()?.path, R.drawable.ic_promo_placeholder)
        view.findViewById<ImageViewCompat>(R.id.logo)?.loadUrl(item.images.firstOrNull()?.path, R.drawable.empty)
        view.findViewById<TextView>(R.id.description)?.text = item.description
        view.findViewById<Button>(R.id.button)?.run {
            // Invisible keeps the button's space, so layout does not shift between promos with and
            // without an action.
            isInvisible = options?.action?.button == null
            text = options?.action?.button?.text
            setOnClickListener { onActionButtonClick(item) }
        }

        // One observer per bound view, removed when the view is unbound, updating the indicator
        // whenever items change.
        val observer = Observer<List<Promo>> { items ->
            view.findViewById<PageIndicatorView>(R.id.indicator).apply {
                count = items.size
                // indexOf uses equals, giving -1 when this promo is not in the list.
                setSelected(items.indexOf(item))
                // A single promo, or none, hides the indicator; two or more show it.
                isInvisible = items.size <= 1
            }
        }
        // Tagged under the indicator id so the unbind step can retrieve this observer.
        view.setTag(R.id.indicator, observer)
        // LiveData delivers the current list once the owner is active, so the indicator is set
        // right after binding.
        items.observe(lifecycleOwner, observer)
    }

    /**
     * The safe cast yields null when no observer was tagged, and then nothing is removed.
     */
    override fun onUnbindView(view: View) {
        @Suppress("UNCHECKED_CAST")
        (view.getTag(R.id.indicator) as? Observer<List<Promo>>)?.let { items.removeObserver(it) }
    }

}
