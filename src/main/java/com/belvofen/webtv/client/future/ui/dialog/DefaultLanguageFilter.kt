package com.belvofen.webtv.client.future.ui.dialog

// Maps the "*default*" placeholder to null; any other language passes through unchanged.
class DefaultLanguageFilter : Function1<String, String?> {

    override fun invoke(language: String): String? {
        // Exact, case-sensitive match only; "Default" or "*DEFAULT*" pass through unchanged.
        return if ("*default*" == language) {
            null
        } else {
            language
        }
    }
}
