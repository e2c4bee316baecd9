/*
 * Lists the audio codecs a track can report, with UNKNOWN as the fallback.
 */
package com.belvofen.webtv.client.api.entities.contentitem.track;

public enum AudioEncodingType {
    UNKNOWN,

    MP2,
    MP3,
    SPEEX,
    G711,
    OPUS,
    VORBIS,

    AAC,
    AAC_LC,
    HE_AAC,
    HE_AAC_V2,

    AC_3,
    E_AC_3,
}
