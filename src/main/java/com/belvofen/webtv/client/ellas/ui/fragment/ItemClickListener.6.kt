/*
 * A click listener that calls a stored three-argument action with the binding, value and item info
 * captured when the listener was made.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

public class ItemClickListener(
    private val action: Function3<*, *, *, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The action is held with star types, so it must be cast to these argument types before it can
     * be called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (action as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>)(binding, value, itemInfo)
    }
}
