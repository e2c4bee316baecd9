/*
 * Builds a two-entry options dialog for one channel and runs as the callback that receives the
 * channel's favorite flag. Choosing an entry hands off to PlayChannelAction or
 * ToggleFavoriteAction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog

// Shows the play / favorite options for a channel once its favorite state is known
class ChannelOptionsAction(private val fragment: HomeFragment, private val tvChannel: TvChannel) : (Boolean) -> Unit {
    /**
     * isFavorite only picks the label of the second entry; the action behind it is the same toggle
     * either way.
     */
    override fun invoke(isFavorite: Boolean) {
        // Fragment.context is null once the fragment is detached, so a callback that arrives late
        // shows nothing instead of failing.
        fragment.context?.let { context ->
            OptionsDialog(
                context,
                *arrayOf(
                    OptionsDialog.Option(
                        titleRes = R.string.play,
                        action = PlayChannelAction(fragment, tvChannel)
                    ),
                    OptionsDialog.Option(
                        titleRes = if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites,
                        action = ToggleFavoriteAction(fragment, tvChannel)
                    )
                )
            ).show()
        }
    }
}
