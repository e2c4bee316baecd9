/*
 * Holds the loaded state for a radio station: the station, a nullable stream and nullable error,
 * the recommended, current, favorites and recents rows, the action row and an optional profile.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.database.entity.Profile

class ContentState(
    val station: RadioChannel,
    val sourceError: Throwable?,
    val source: MediaStream?,
    val recommendedRow: RecommendedRow,
    val currentRow: CurrentRow,
    val actionsRow: ActionsRow,
    val favoritesRow: FavoritesRow,
    val recentsRow: RecentsRow,
    val profile: Profile?,
) : StateViewModel.State
