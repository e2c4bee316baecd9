package com.belvofen.webtv.client.simple.util

import android.view.View

private data class Holder(
    val view: View,
    val presenter: ItemPresenter<*>,
    val item: Any?,
    val position: Int
)
