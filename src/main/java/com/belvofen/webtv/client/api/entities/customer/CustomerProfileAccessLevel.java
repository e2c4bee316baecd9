/*
 * Three access levels a customer profile can hold, from full to read-only.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum CustomerProfileAccessLevel {
    FULL,
    LIMITED,
    READ_ONLY;
}
