/*
 * Four list kinds, named only by their constants with no extra data.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

public enum ListType {
    RECORDINGS,
    HISTORY,
    FAVORITES,
    REMINDERS
}
