/*
 * Aspect ratio choices, each carrying its ratio as a float. Converters stores them by ordinal, so
 * the order of the entries is part of the saved data.
 */
package com.belvofen.webtv.client.repository.database.entity

enum class AspectRatio (val ratio: Float) {
    ASPECT_RATIO_DEFAULT(-1F),
    ASPECT_RATIO_AUTO(0F),
    SIXTEEN_TO_NINE((16F/9F)),
    FOUR_TO_THREE((4F/3F))
}
