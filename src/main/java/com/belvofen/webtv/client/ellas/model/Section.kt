/*
 * Describes a titled, selectable list of items and builds list presenters for it whose focus
 * callbacks report the section and the focused item's position.
 */
package com.belvofen.webtv.client.ellas.model

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.databinding.ViewEllasSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

interface Section<T> {

    /**
     * The annotation targets the getter, so lint treats the value read as a string resource id.
     */
    @get:StringRes
    val titleResId: Int

    val isSelected: LiveData<Boolean>

    val items: List<T>

    companion object {

        inline fun <reified T> typedSectionPresenter(
            lifecycleOwner: LifecycleOwner,
            noinline onFocusChange: (section: Section<T>, itemPosition: Int, hasFocus: Boolean) -> Unit
        ): ItemPresenter {
            return ItemPresenter.builder<Section<T>, ViewEllasSectionBinding>()
                .setLifecycleOwner(lifecycleOwner)
                .setOnFocusChangeListener { _, section, itemInfo, hasFocus ->
                    onFocusChange(section, itemInfo.itemPosition, hasFocus)
                }
                .build()
        }

        fun sectionPresenter(
            lifecycleOwner: LifecycleOwner,
            onFocusChange: (section: Section<*>, itemPosition: Int, hasFocus: Boolean) -> Unit
        ): ItemPresenter {
            // Accepted as a Section<Any> callback because Section<Any> is a Section<*>.
            return typedSectionPresenter<Any>(lifecycleOwner, onFocusChange)
        }
    }
}
