/*
 * Turns a click into a call of the captured action with the binding, value and item info fixed at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelClickListener<B : ViewDataBinding, T>(
  private val action: Function3<
      B,
      T,
      ItemPresenter.ItemInfo,
      Unit>,
  private val binding: B,
  private val value: T,
  private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
  override fun onClick(v: View) {
    // The clicked view itself is not passed on.
    action.invoke(
      binding,
      value,
      itemInfo,
    )
  }
}
