/*
 * States a customer device can be in.
 */
package com.belvofen.webtv.client.api.entities.customer.device;

@SuppressWarnings("unused")
public enum DeviceStatus {

    ACTIVE,
    INACTIVE,
    STOCK,
    RETIRED
}
