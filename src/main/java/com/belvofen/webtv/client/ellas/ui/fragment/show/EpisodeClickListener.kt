/*
 * Calls a given three-argument callback with the row's binding, its bound value and its item info
 * each time the view is clicked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeClickListener(private val function: Function3<ViewDataBinding, Any?, ItemInfo?, Unit>,
                           private val binding: ViewDataBinding,
                           private val value: Any?,
                           private val itemInfo: ItemInfo?) : View.OnClickListener {

    override fun onClick(view: View) = function.invoke(binding, value, itemInfo)
}
