/*
 * Supplies the service provider's details from the app's string resources. Each property asks the
 * given Context for its string on every read instead of storing the value, and the address comes
 * back wrapped in an Address object.
 */
package com.belvofen.webtv.client.modern.model.data

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Address
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider

/**
 * Holds only the Context. No getString result is cached, so each read reflects the Context's
 * current resources, and every property read costs one resource lookup.
 */
class DefaultServiceProvider(private val context: Context) : ServiceProvider() {

    override val id: String?
        get() = context.getString(R.string.service_provider_id)

    override val title: String
        get() = context.getString(R.string.service_provider_title)

    override val shortName: String?
        get() = context.getString(R.string.service_provider_short_name)

    override val description: String?
        get() = context.getString(R.string.service_provider_description)

    override val www: String?
        get() = context.getString(R.string.service_provider_wwww)

    override val email: String?
        get() = context.getString(R.string.service_provider_email)

    override val supportEmail: String?
        get() = context.getString(R.string.service_provider_support_email)

    override val partnerEmail: String?
        get() = context.getString(R.string.service_provider_sales_email)

    override val contentEmail: String?
        get() = context.getString(R.string.service_provider_content_email)

    /**
     * Builds a new anonymous Address on each read, so two reads never return the same instance.
     * Only formattedAddress is overridden, and all other members come from Address itself.
     */
    override val address: Address
        get() = object : Address() {
            override val formattedAddress: String
                get() = context.getString(R.string.service_provider_address)
        }

}
