/*
 * States a service can be in; Service reports INACTIVE when unset.
 */
package com.belvofen.webtv.client.api.entities.productsservices.service;

@SuppressWarnings("unused")
public enum ServiceStatus {

    ACTIVE,
    INACTIVE,
    EXPIRED,
    FROZEN,
    DELETED
}
