/*
 * Turns a three-argument lambda into a View.OnClickListener whose arguments are fixed when the
 * listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogGenreClickListener(
        private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; the lambda gets only the captured binding, value and item
     * info.
     */
    override fun onClick(v: View) = action(binding, value, itemInfo)

}
