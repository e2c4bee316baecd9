/*
 * Three possible states of a service provider: active, inactive, suspended.
 */
package com.belvofen.webtv.client.api.entities.productsservices.serviceprovider;

public enum ServiceProviderStatus {
	ACTIVE,
	INACTIVE,
	SUSPENDED
}
