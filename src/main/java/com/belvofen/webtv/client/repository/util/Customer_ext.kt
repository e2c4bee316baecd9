/*
 * Builds a sorted, comma-separated list of distinct, non-blank service spec ids from the
 * customer's services that match the given service type and content type.
 */
package com.belvofen.webtv.client.repository.util

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType

fun Customer.getServiceSpecIds(serviceType: ServiceType?, contentType: ContentType?): String {
    return services
        .asSequence()
        .filter {
            // A null argument falls back to the service's own value, so that criterion always
            // matches; with both arguments null, every service is kept.
            val customerServiceType = serviceType ?: it.serviceType
            val customerContentType = contentType ?: it.contentType
            it.serviceType == customerServiceType && it.contentType == customerContentType
        }
        .mapNotNull { it.serviceSpec?.takeIf(String::isNotBlank) }
        .distinct()
        .sorted()
        .joinToString(",")
}
