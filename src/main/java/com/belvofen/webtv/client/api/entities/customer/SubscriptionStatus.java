/*
 * Lifecycle states of a subscription; Subscription reports EXPIRED when unset.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum SubscriptionStatus {

    PLACED,

    ACTIVE,

    CANCELED,

    EXPIRED
}
