/*
 * Names the five kinds of provider a customer account can have.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum CustomerAccountProvider {
    LOCAL,
    LEGACY,
    FACEBOOK,
    GOOGLE,
    TWITTER;
}
