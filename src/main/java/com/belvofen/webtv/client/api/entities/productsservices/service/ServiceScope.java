/*
 * Whether a service covers one item or all items; Service falls back to ONE_ITEM.
 */
package com.belvofen.webtv.client.api.entities.productsservices.service;

public enum ServiceScope {
    ONE_ITEM,
    ALL_ITEMS
}
