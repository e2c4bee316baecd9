/*
 * Packs four combined stream values into nested pairs after casting each one to its expected type.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer

import io.reactivex.functions.Function4

@Suppress("UNCHECKED_CAST")
internal class CustomerApiConfigCombiner<T1, T2, T3, T4, R>  : Function4<T1, T2, T3, T4, R> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {
        val customer = t1 as Customer
        val api = t2 as PublicApi
        val config = t3 as Config
        val customProperties = t4 as Map<String, String>
        // Result shape is ((customer, api), (config, customProperties)), so callers unpack it in
        // two levels; a wrong type in the first three arguments throws ClassCastException.
        return ((customer to api) to (config to customProperties)) as R
    }
}
