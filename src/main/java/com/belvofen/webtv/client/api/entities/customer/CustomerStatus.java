/*
 * Customer states; Product and ProductSpec also use it for their status, falling back to INACTIVE.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum CustomerStatus {
    ACTIVE,
    INACTIVE,
    SUSPENDED_BY_CUSTOMER,
    SUSPENDED_BY_BILLING,
    AWAITING_AUTHORIZATION,
    DELETED;
}
