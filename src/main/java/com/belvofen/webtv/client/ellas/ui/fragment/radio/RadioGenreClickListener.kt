/*
 * Turns a click on a view into a call of the stored callback with the binding, item and info fixed
 * at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioGenreClickListener(
    private val function: (itemBinding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view v is ignored.
     */
    override fun onClick(v: View?) {
        function(binding, value, itemInfo)
    }
}
