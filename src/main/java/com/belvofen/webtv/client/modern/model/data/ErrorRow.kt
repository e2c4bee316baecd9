/*
 * Wraps a Throwable in a Leanback Row so it can be placed among other rows.
 */
package com.belvofen.webtv.client.modern.model.data

import androidx.leanback.widget.Row

class ErrorRow(
    val error: Throwable
) : Row()
