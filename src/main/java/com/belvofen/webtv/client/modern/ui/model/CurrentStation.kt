/*
 * Groups a radio channel with its categories, genres, countries and languages; as a data class, it
 * gets value equality, copy and toString from all five fields.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language

data class CurrentStation(
    val station: RadioChannel,
    val categories: List<Category>,
    val genres: List<Genre>,
    val countries: List<Country>,
    val languages: List<Language>
)
