/*
 * Forwards a click on a view to a callback, passing the binding, item and item info fixed at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowPresenterClickListener(
    private val callback: (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view v is ignored; the callback only gets the stored values.
     */
    override fun onClick(v: View?) {
        callback.invoke(binding, value, itemInfo)
    }
}
