/*
 * Prepares a channel playback view when it is bound. The player gets the home fragment as its
 * lifecycle owner. A focus listener on the root then turns the player container's glow on or off
 * with focus and switches the card's stroke colour.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding

internal class ChannelPlaybackFocusBinder(private val homeFragment: HomeFragment) :
    (ViewEllasHomeTvChannelPlaybackBinding) -> Unit {
    override fun invoke(binding: ViewEllasHomeTvChannelPlaybackBinding) {
        binding.player.setLifecycleOwner(homeFragment)
        binding.root.setOnFocusChangeListener { v, hasFocus -> handleFocus(binding, v, hasFocus) }
    }

    private fun handleFocus(binding: ViewEllasHomeTvChannelPlaybackBinding, v: View, hasFocus: Boolean) {
        binding.playerContainer.isGlowEnabled = hasFocus
        // A focused card gets the primary colour and an unfocused one gets transparent, so the
        // border shows only while the card has focus.
        val color = if (hasFocus) R.color.primary else android.R.color.transparent
        binding.card.strokeColor = ContextCompat.getColor(binding.root.context, color)
    }
}
