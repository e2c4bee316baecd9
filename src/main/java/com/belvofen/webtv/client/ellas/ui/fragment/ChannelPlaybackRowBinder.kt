/*
 * Wires key and click handling for the channel playback row's view. Channel up and down step the
 * row to another channel. The horizontal arrows can pass focus to the activity's side menu,
 * depending on layout direction. A click opens the channel that the home model currently reports,
 * read when the click happens rather than at bind time.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelPlaybackRowBinder(
    private val homeFragment: HomeFragment
) : (ViewEllasHomeTvChannelPlaybackBinding, HomeViewModel.ChannelPlaybackRow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasHomeTvChannelPlaybackBinding,
        row: HomeViewModel.ChannelPlaybackRow,
        info: ItemPresenter.ItemInfo
    ) {
        binding.root.setOnKeyListener { v, keyCode, event ->
            handleKey(row, homeFragment, v, keyCode, event)
        }
        binding.root.setOnClickListener { handleClick(homeFragment, it) }
    }

    private fun handleKey(
        row: HomeViewModel.ChannelPlaybackRow,
        homeFragment: HomeFragment,
        v: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean = when (event.action) {
        // Only ACTION_DOWN is acted on; ACTION_UP and other actions return false and are not
        // consumed.
        KeyEvent.ACTION_DOWN ->
            when (event.keyCode) {
                // The row's own Boolean result is returned, so next() and previous() decide
                // whether the key counts as handled.
                KeyEvent.KEYCODE_CHANNEL_UP -> row.next()
                KeyEvent.KEYCODE_CHANNEL_DOWN -> row.previous()
                // The horizontal key pointing at the side menu focuses it; the opposite one is consumed
                KeyEvent.KEYCODE_DPAD_LEFT -> homeFragment.isRtl() ||
                        MainActivity.get(homeFragment).menu?.requestFocus() == true
                // In a left-to-right layout this yields true at once. In right-to-left it yields
                // false when the menu is null or refuses focus, which leaves the key to default
                // handling.
                KeyEvent.KEYCODE_DPAD_RIGHT -> !homeFragment.isRtl() ||
                        MainActivity.get(homeFragment).menu?.requestFocus() == true
                else -> false
            }
        else -> false
    }

    private fun handleClick(homeFragment: HomeFragment, v: View) {
        // A null current channel makes the click do nothing.
        homeFragment.model.channelPlaybackRow.currentChannel.value?.let { homeFragment.openChannel(it.id) }
    }
}
