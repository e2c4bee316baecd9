/*
 * Defines SectionPair as a section paired with an Int, plus a function object that returns only
 * the section.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

typealias SectionPair = Pair<Section<*>, Int>

internal class SectionPairFirst : (SectionPair) -> Section<*> {
	override fun invoke(pair: Pair<Section<*>, Int>): Section<*> {
		return pair.first
	}
}
