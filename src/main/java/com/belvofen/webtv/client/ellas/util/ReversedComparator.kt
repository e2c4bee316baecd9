/*
 * Builds a comparator that orders elements opposite to the wrapped one by negating each result.
 */
package com.belvofen.webtv.client.ellas.util

import java.util.Comparator

class ReversedComparator<T>(val normal: Comparator<T>) {
    val reversed: Comparator<T> = Comparator { left, right ->
        -normal.compare(left, right)
    }
}
