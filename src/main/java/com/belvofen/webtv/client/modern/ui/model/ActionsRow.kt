/*
 * Builds the row of playback actions from the given play/pause action, favorite flag and catch-up
 * flag, and hands the resulting list to the Row base constructor.
 */
package com.belvofen.webtv.client.modern.ui.model

import android.content.Context

import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.simple.model.data.MenuItemType

class ActionsRow(
    context: Context,
    playPauseAction: PlaybackActionType.ActionPlayPause,
    isFavorite: Boolean,
    haveCatchup: Boolean,
) : Row<PlaybackActionType>(
    buildActions(
        context,
        playPauseAction,
        isFavorite,
        haveCatchup
    )
) {
    companion object {
        private fun buildActions(
            context: Context,
            playPauseAction: PlaybackActionType.ActionPlayPause,
            isFavorite: Boolean,
            haveCatchup: Boolean,
        ): List<PlaybackActionType> {
            // The order is fixed as favorites, then play/pause, then record; for example, with
            // favorites unavailable and haveCatchup true, the list is [playPauseAction,
            // ActionRecord].
            return buildList {
                if (MenuItemType.FAVORITES.isAvailable(context)) {
                    add(PlaybackActionType.ActionFavorites(isFavorite))
                }
                add(playPauseAction)
                if (haveCatchup) {
                    add(PlaybackActionType.ActionRecord)
                }
            }
        }
    }
}
