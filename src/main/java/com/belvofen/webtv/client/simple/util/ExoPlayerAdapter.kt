package com.belvofen.webtv.client.simple.util

import com.google.android.exoplayer2.Format

/**
 * Falls back to the format id when no language is set.
 */
@Suppress("unused")
val Format.languageOrId
    get() = language ?: id
