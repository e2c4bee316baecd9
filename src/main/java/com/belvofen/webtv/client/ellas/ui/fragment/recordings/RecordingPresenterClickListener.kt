/*
 * Turns a click on a view into a call of the stored action, with the binding, value and item info
 * fixed when the listener was made.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RecordingPresenterClickListener(
    private val action: ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit),
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view v is not passed on.
        action.invoke(binding, value, itemInfo)
    }
}
