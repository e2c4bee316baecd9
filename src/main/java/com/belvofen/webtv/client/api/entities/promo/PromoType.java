package com.belvofen.webtv.client.api.entities.promo;

/**
 * Kinds of promo. The type decides what opening the promo shows or navigates to.
 */
public enum PromoType {
	PROMO_DETAILS,
	PROMO_TICKER,
	PROMO_CLIP,
	/**
	 * Promo, which opens TV channel.
	 */
	TV_CHANNEL,
	/**
	 * Promo, which opens radio channel.
	 */
	RADIO_CHANNEL,
	/**
	 * Promo, which opens specific VoD movie.
	 */
	VOD_MOVIE,
	/**
	 * Promo, which opens specific TV series.
	 */
	TV_SHOW,
	/**
	 * Promo, which opens specific TV series season.
	 */
	TV_SHOW_SEASON,
	/**
	 * Promo, which opens specific series episode item.
	 */
	TV_SHOW_EPISODE,
	NAVIGATE
}
