/*
 * Every field is an open, nullable val with no setter, so values come only from reflective reading
 * or from subclass overrides.
 */
package com.belvofen.webtv.client.api.entities.common

import java.io.Serializable

/**
 * A postal address; open so that a fixed address can stand in for the server's.
 */
open class Address : Serializable {
    open val address: String? = null
    open val city: String? = null
    open val zip: String? = null
    open val state: String? = null
    open val country: String? = null
    open val formattedAddress: String? = null
}
