/*
 * Two states for a customer account: active or inactive.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum CustomerAccountStatus {
    ACTIVE,
    INACTIVE;
}
