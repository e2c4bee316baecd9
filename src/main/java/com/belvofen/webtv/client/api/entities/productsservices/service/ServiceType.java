/*
 * Kinds of service; Service.getServiceType falls back to APPS when unset.
 */
package com.belvofen.webtv.client.api.entities.productsservices.service;

@SuppressWarnings("unused")
public enum ServiceType {

    LIVE_TV,
    CATCHUP_TV,
    RADIO,
    VOD,
    APPS,
    NPVR
}
