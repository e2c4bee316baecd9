/*
 * Lists the subtitle formats a track can carry, with UNKNOWN as the fallback.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

public enum SubtitlesEncodingType {
    UNKNOWN,
    TTML,
    SRT,
    SCC,
    WEB_VTT,
    MP4_3GPP,
}
