/*
 * Walks a snapshot of items endlessly in both directions, wrapping from the last element to the
 * first and back.
 */
package com.belvofen.webtv.client.future.util

class CycleIterator<T>(items: Iterable<T>) : ListIterator<T> {

  private var index = -1
  private val items = items.toList()

  override fun hasNext() = items.isNotEmpty()
  override fun hasPrevious() = items.isNotEmpty()
  override fun next() = items[nextIndex().also { index = it }]
  override fun previous() = items[previousIndex().also { index = it }]

  override fun nextIndex() = if (index < items.size - 1) index + 1 else 0
  /**
   * From the start (index -1), previous gives the last item.
   */
  override fun previousIndex() = (if (index <= 0) items.size else index) - 1
}
