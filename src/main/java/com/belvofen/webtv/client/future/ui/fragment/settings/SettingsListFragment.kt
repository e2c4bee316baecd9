/*
 * A base fragment that lists settings items in a VerticalGridView through an adapter built from
 * the subclass's presenters, with a progress bar overlay driven by isLoading. Subclasses supply
 * presenters and, optionally, initial items, and submitItems replaces the list later.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.Convert
import kotlin.properties.Delegates

abstract class SettingsListFragment : Fragment() {
    protected open val items: List<Any> = emptyList()

    protected abstract val presenters: Array<ItemPresenter>

    private val adapter by lazy {
        RecyclerViewAdapter(requireContext(), *presenters)
    }
    val progressBarManager = ProgressBarManager()
    /**
     * Only an actual change calls show or hide, so assigning the same value again does nothing.
     */
    var isLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).also {
            progressBarManager.setRootView(it)

            val v = VerticalGridView(inflater.context).apply {
                verticalSpacing = Convert.toPx(12f)
                setPadding(0, 0, 0, Convert.toPx(60f))
                // With clipToPadding off, rows scroll into the bottom padding instead of being cut
                // off at its edge.
                clipToPadding = false
                this@SettingsListFragment.adapter.submit(items)
                // Inside apply, a bare adapter refers to the grid's own property, so the qualified
                // this is needed to reach the fragment's lazy adapter. That adapter already
                // received the items on the line above.
                adapter = this@SettingsListFragment.adapter
            }
            it.addView(v)
        }
    }

    fun submitItems(items: Iterable<*>) {
        adapter.submit(items)
    }
}
