/*
 * The one invoice state, which Invoice also reports when none is set.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum  InvoiceStatus {
    PAID
}
