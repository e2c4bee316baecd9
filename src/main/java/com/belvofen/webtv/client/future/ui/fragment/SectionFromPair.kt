/*
 * Function object returning the Section from a Section-and-Int pair, discarding the Int.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

private object SectionFromPair : (Pair<Section<*>, Int>) -> Section<*> {
    override fun invoke(pair: Pair<Section<*>, Int>): Section<*> = pair.first
}
