/*
 * The states a media stream can be in; MediaStream treats a missing status as INACTIVE.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

public enum MediaStreamStatus {
    ACTIVE,
    INACTIVE,
    TEMPORARY_UNAVAILABLE
}
