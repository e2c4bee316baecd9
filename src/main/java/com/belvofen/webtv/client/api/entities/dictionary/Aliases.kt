/*
 * Points each name at its defining class, so these aliases and the classes behind them are the
 * same types and mix without any conversion.
 */
package com.belvofen.webtv.client.api.entities.dictionary

// The catalogue dictionaries under the names the catalogue screens import.
typealias Category = com.belvofen.webtv.client.api.entities.contentgroup.category.Category
typealias Country = com.belvofen.webtv.client.api.entities.dictionary.country.Country
typealias Genre = com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
typealias Language = com.belvofen.webtv.client.api.entities.dictionary.language.Language
