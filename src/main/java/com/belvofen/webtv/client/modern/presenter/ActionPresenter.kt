/*
 * Renders a leanback Action as a focusable item with an icon and up to two text lines.
 * onCreateViewHolder inflates the layout, ties focus to the children's selected state and wraps
 * the view in ActionViewHolder, which caches the three child views. onBindViewHolder fills those
 * views from the Action, and onUnbindViewHolder releases the drawable and the Action the holder
 * keeps.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R

internal class ActionPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_playback_action, parent, false).run {
                // Copies the container's focus onto the selected state of both labels and the
                // icon, so styling based on the selected state in the children follows focus.
                setOnFocusChangeListener { view, hasFocus ->
                    view.findViewById<View>(android.R.id.text1).isSelected = hasFocus
                    view.findViewById<View>(android.R.id.text2).isSelected = hasFocus
                    view.findViewById<View>(android.R.id.icon).isSelected = hasFocus
                }
                // The second label starts hidden and is shown again in onBindViewHolder only when
                // label2 is not blank.
                findViewById<View>(android.R.id.text2).visibility = View.GONE
                ActionViewHolder(this)
            }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (item as Action)
        (viewHolder as ActionViewHolder).run {
            mAction = item
            icon.setImageDrawable(item.icon)
            text1.text = item.label1
            text2.text = item.label2
            // A null or blank label collapses its view with GONE instead of leaving an empty line;
            // for example, an Action with only label1 and an icon shows one line beside the icon.
            text1.visibility = if (item.label1.isNullOrBlank()) View.GONE else View.VISIBLE
            text2.visibility = if (item.label2.isNullOrBlank()) View.GONE else View.VISIBLE
            icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as ActionViewHolder).run {
            icon.setImageDrawable(null)
            // Clearing the reference keeps a recycled holder from holding on to the Action it last
            // showed.
            mAction = null
        }
    }

    class ActionViewHolder(view: View) : ViewHolder(view) {

        var mAction: Action? = null

        val icon: ImageView = view.findViewById(android.R.id.icon)
        val text1: TextView = view.findViewById(android.R.id.text1)
        val text2: TextView = view.findViewById(android.R.id.text2)
    }
}
