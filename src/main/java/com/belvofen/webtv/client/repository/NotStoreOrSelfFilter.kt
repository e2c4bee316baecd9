/*
 * A predicate that rejects the store packages listed in DeviceRepository and this app's own
 * package, and passes everything else.
 */
package com.belvofen.webtv.client.repository

internal class NotStoreOrSelfFilter(private val repository: DeviceRepository) : (String) -> Boolean {
    override fun invoke(packageName: String): Boolean = packageName !in DeviceRepository.STORES_PACKAGE_NAMES && packageName != repository.context.packageName
}
