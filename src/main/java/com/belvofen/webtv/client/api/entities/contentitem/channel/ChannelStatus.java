/*
 * Whether a channel is active or inactive; Channel returns the status as stored, which may be
 * null.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel;

public enum ChannelStatus {
    ACTIVE,
    INACTIVE
}
