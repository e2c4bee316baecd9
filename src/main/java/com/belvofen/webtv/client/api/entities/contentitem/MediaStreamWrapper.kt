/*
 * Pairs an identifier with its list of media stream sources.
 */
package com.belvofen.webtv.client.api.entities.contentitem

data class MediaStreamWrapper(
        val _id: String,
        val sources: List<MediaStream>
)
