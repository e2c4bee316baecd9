/*
 * Two states for a customer profile: active or inactive.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum CustomerProfileStatus {
    ACTIVE,
    INACTIVE;
}
