package com.belvofen.webtv.client.ellas.model

/**
 * Sealed base for item-type markers, so a when over its subtypes can be exhaustive.
 */
sealed class SeriesItemType
