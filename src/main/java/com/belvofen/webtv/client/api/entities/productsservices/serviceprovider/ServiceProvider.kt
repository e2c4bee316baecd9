/*
 * Holds the operator's identity, contacts, status and logos as read-only nullable properties that
 * Gson fills from JSON, with the key _id going to id. Because each property is open, a subclass
 * override replaces its getter, so reads return the subclass's value rather than this class's
 * field.
 */
package com.belvofen.webtv.client.api.entities.productsservices.serviceprovider

import com.belvofen.webtv.client.api.entities.common.Address
import com.belvofen.webtv.client.api.entities.common.Picture
import com.google.gson.annotations.SerializedName

/**
 * The operator of the service and its contacts; open so that one built from resources can stand
 * in for the server's.
 */
open class ServiceProvider {
    @SerializedName("_id")
    open val id: String? = null
    open val title: String? = null
    open val shortName: String? = null
    open val description: String? = null
    open val www: String? = null
    open val email: String? = null
    open val supportEmail: String? = null
    open val partnerEmail: String? = null
    open val contentEmail: String? = null
    open val phone: String? = null
    open val status: ServiceProviderStatus? = null
    open val address: Address? = null
    open val logos: List<Picture>? = null
}
