/*
 * Units for a subscription's duration; Subscription falls back to MONTHS.
 */
package com.belvofen.webtv.client.api.entities.customer;

@SuppressWarnings("unused")
public enum SubscriptionPeriod {

    MONTHS, DAYS, YEARS
}
