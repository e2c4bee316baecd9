/*
 * Presents a static "view all" tile whose icon and title follow the tile's focus state. After a
 * short delay its height is set to the parent's inner height. Binding and unbinding do nothing, so
 * any item, such as ViewAllItem, produces the same tile.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class ViewAllPresenter : Presenter() {
    /**
     * Has no members; since binding ignores its item, this object carries no data.
     */
    object ViewAllItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_view_all, parent, false)

        view.setOnFocusChangeListener { view, hasFocus ->
            view.findViewById<ImageViewCompat>(R.id.icon).isSelected = hasFocus
            view.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
        }

        // Match the parent's height without its padding
        view.postDelayed({
            // The 10 ms delay lets the parent be laid out first; a 300 px parent with 20 px top
            // and bottom padding gives a 260 px tile.
            view.layoutParams.apply {
                height = parent.height - parent.paddingTop - parent.paddingBottom
                view.layoutParams = this
            }
        }, 10)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) { }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) { }
}
