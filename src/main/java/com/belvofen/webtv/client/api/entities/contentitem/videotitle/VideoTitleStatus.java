/*
 * The two states a video title's status can take.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

public enum VideoTitleStatus {
    ACTIVE,
    INACTIVE
}
