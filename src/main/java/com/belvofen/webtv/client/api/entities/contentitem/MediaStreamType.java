/*
 * The streaming formats a media stream can be delivered in.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

public enum MediaStreamType implements Serializable {

    MPEG_DASH,
    HLS,
    MSS,
    HDS,
    MPEG_TS,
    MP4

}
