package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

/**
 * Captures the title for the level to go "up" to.
 */
data class LevelUp(val title: CharSequence)
