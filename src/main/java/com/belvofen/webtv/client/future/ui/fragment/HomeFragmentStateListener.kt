/*
 * Forwards every view state it receives straight to the fragment's setState through delegation.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.ViewState

internal class HomeFragmentStateListener(private val fragment: HomeFragment) :
    (ViewState) -> Unit by fragment::setState
