/*
 * Calls the action held as a map entry's value on each long click, passing the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MapEntryLongClickListener<B : ViewDataBinding, T>(
  private val entry: Map.Entry<*, Function3<
      B,
      T,
      ItemPresenter.ItemInfo,
      Unit>>,
  private val binding: B,
  private val value: T,
  private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
  override fun onLongClick(v: View): Boolean {
    entry.value.invoke(
      binding,
      value,
      itemInfo,
    )
    // Returning true consumes the long click, so no ordinary click follows it.
    return true
  }
}
