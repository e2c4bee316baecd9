/*
 * Lists the avatar packs named in a string-array resource and pairs each one with a display label
 * and the icon files found under its assets folder. Packs whose folder holds no files are left out
 * of the list.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.AndroidSingleton

class AvatarsRepository(private val context: Context) {
    /**
     * For a name such as "animals", the label comes from the string resource "animals_avatars" and
     * the icons come from assets/avatars/animals. If that resource id is missing, getString
     * throws, and runCatching falls back to the raw name.
     */
    val packs = context.resources.getStringArray(R.array.avatar_packs).map { name ->
        val packName = runCatching {
            context.getString(context.resources.getIdentifier("${name}_avatars", "string", context.packageName))
        }.getOrDefault(name)
        name.let { Pack(context, packName, "avatars/$it") }
    }.filter { it.icons.isNotEmpty() }

    class Pack(context: Context, val name: String, path: String) {
        val icons = context.assets.list(path)?.map {
            "file:///android_asset/$path/$it"
        } ?: emptyList()
    }

    companion object : AndroidSingleton<AvatarsRepository>() {
        override fun onCreateInstance(context: Context) = AvatarsRepository(context)
    }
}
