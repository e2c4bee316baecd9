/*
 * Destinations a promo's path field can name, read by constant name.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * Places in the app a NAVIGATE promo can open.
 */
public enum NavigatePath {
    CUSTOMER_DETAILS,
    FAVORITES,
    SETTINGS,
    ABOUT,
    SUPPORT
}
