/*
 * Formats typed text against a mask by adding the mask's literal characters, where each mask
 * character equal to maskChar is a slot for user input.
 */
package com.belvofen.webtv.client.simple.util

import android.text.Editable
import android.text.TextWatcher

class MaskedFormatter(
        private val mask: String,
        private val maskChar: Char = mask.first()
) : TextWatcher {
    private var isRunning = false
    private var isDeleting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable) {
        runCatching {
            // Edits made here trigger this callback again, so isRunning blocks re-entry; deletions
            // are left unformatted.
            if (!isRunning && !isDeleting) {
                isRunning = true
                val length = s.length

                if (length < mask.length) {
                    // With mask "##/##", typing "12" appends "/". If the text reaches "123"
                    // without the slash, the slash is inserted at index 2, giving "12/3".
                    if (mask[length] != maskChar) {
                        s.append(mask[length])
                    } else if (mask[length - 1] != maskChar) {
                        s.insert(length - 1, mask, length - 1, length)
                    }
                }
            }
        }

        isRunning = false
    }
}
