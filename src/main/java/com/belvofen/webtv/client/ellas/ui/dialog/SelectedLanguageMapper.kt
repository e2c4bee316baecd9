package com.belvofen.webtv.client.ellas.ui.dialog

// Maps the "*default*" placeholder to no explicit language.
private object SelectedLanguageMapper : (String?) -> String? {

    /**
     * Any other value, including null or an empty string, passes through unchanged.
     */
    override fun invoke(value: String?): String? {
        return if (value == "*default*") null else value
    }
}
