/*
 * Forwards focus changes to the captured action with the fixed binding, value and item info plus
 * the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelFocusChangeListener<B : ViewDataBinding, T>(
  private val action: Function4<
      B,
      T,
      ItemPresenter.ItemInfo,
      Boolean,
      Unit>,
  private val binding: B,
  private val value: T,
  private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    // Called on both gaining and losing focus, so the action must branch on hasFocus.
    action.invoke(
      binding,
      value,
      itemInfo,
      hasFocus,
    )
  }
}
