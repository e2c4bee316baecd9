/*
 * Wraps a three-argument callback as a View.OnClickListener, calling it with the binding, value
 * and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubtitlesListItemOnClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the captured arguments reach the callback.
     */
    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }
}
