/*
 * Describes a titled list of items, and provides two factories that build an ItemPresenter for
 * sections through SectionBuilder. Each factory wires the lifecycle owner, passes the selected
 * section as a binding extra, and adds a click callback that receives the section and its adapter
 * position.
 */
package com.belvofen.webtv.client.future.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

interface Section<T> {
    val titleResId: Int
    val items: List<T>

    companion object {
        // The cast to Section<T> is unchecked at runtime, so a section holding other item types
        // still reaches onClick. The lambda is crossinline because it runs inside the listener
        // lambda.
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T : Any> typedSectionPresenter(
            lifecycleOwner: LifecycleOwner,
            selectedSection: LiveData<out Section<out T>?>,
            crossinline onClick: (Section<T>, position: Int) -> Unit
        ): ItemPresenter = SectionBuilder()
            .setLifecycleOwner(lifecycleOwner)
            // binding variable id for the selected section
            .putExtra(BR.selectedSection, selectedSection)
            .setOnItemClickListener { _, section, info ->
                onClick(section as Section<T>, info.itemPosition)
            }
            .build()

        // This variant does the same wiring, but the callback gets Section<*>, so no cast is
        // needed.
        fun sectionPresenter(
            lifecycleOwner: LifecycleOwner,
            selectedSection: LiveData<out Section<*>?>,
            onClick: (Section<*>, position: Int) -> Unit
        ): ItemPresenter = SectionBuilder()
            .setLifecycleOwner(lifecycleOwner)
            // binding variable id for the selected section
            .putExtra(BR.selectedSection, selectedSection)
            .setOnItemClickListener { _, section, info ->
                onClick(section, info.itemPosition)
            }
            .build()
    }
}
