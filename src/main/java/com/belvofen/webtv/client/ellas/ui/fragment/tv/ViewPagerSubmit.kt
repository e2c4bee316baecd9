/*
 * Adapts a ViewPagerAdapter to a function that forwards each iterable it receives to submit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

private class ViewPagerSubmit(val receiver: ViewPagerAdapter) : (Iterable<Any>) -> Unit {

  override fun invoke(iterable: Iterable<Any>) {
    receiver.submit(iterable)
  }
}
