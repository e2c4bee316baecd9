/*
 * Calls the captured action with the fixed binding, value and item info on each long click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelLongClickListener<B : ViewDataBinding, T>(
  private val action: Function3<
      B,
      T,
      ItemPresenter.ItemInfo,
      Unit>,
  private val binding: B,
  private val value: T,
  private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
  override fun onLongClick(v: View): Boolean {
    action.invoke(
      binding,
      value,
      itemInfo,
    )
    // Returning true marks the long click as consumed, so no ordinary click follows it.
    return true
  }
}
