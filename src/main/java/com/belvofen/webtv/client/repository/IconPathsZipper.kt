/*
 * Serves as an RxJava zip function: takes the application list and the config, and prefixes each
 * icon path with the config's content URL.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.config.Config
import io.reactivex.functions.BiFunction

object IconPathsZipper : BiFunction<List<Application>, Config, List<Application>> {
    override fun apply(applications: List<Application>, config: Config): List<Application> {
        // Only the list is new; the icons are changed in place, so the input applications change
        // too, and a second pass prefixes them twice.
        val uApps = applications.toMutableList()
        uApps.forEach {
            it.icons.forEach { picture ->
                picture.path = config.content.url + picture.path
            }
        }
        return uApps
    }
}
