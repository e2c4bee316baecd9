/*
 * Extracts the section from a section-and-integer pair and drops the integer.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

private object SectionPairFirst : (Pair<out Section<*>, Int>) -> Section<*> {
    override fun invoke(pair: Pair<out Section<*>, Int>) = pair.first
}
