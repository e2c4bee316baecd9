/*
 * Has no fields; the fixed serialVersionUID keeps stored instances readable when the class
 * changes.
 */
package com.belvofen.webtv.client.api.entities.customer;

import java.io.Serializable;

/**
 * A product definition's reference to an outside system; the app keeps it but reads nothing of it.
 */
public class ExternalReference implements Serializable {
    private static final long serialVersionUID = 1L;
}
