/*
 * Three lifecycle states of a promo: active, inactive, expired.
 */
package com.belvofen.webtv.client.api.entities.promo;

public enum PromoStatus {
	ACTIVE,
	INACTIVE,
	EXPIRED
}
