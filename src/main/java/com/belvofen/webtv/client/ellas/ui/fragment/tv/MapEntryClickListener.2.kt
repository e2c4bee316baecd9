/*
 * Makes a click listener from a map entry whose value is a three-argument action, calling it with
 * the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MapEntryClickListener<B : ViewDataBinding, T>(
  private val entry: Map.Entry<*, Function3<
      B,
      T,
      ItemPresenter.ItemInfo,
      Unit>>,
  private val binding: B,
  private val value: T,
  private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
  override fun onClick(v: View) {
    entry.value.invoke(
      binding,
      value,
      itemInfo,
    )
  }
}
