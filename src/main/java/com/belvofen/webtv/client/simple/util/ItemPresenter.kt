/*
 * Builds item views and binds items together with their position and total count; bind and unbind
 * do nothing by default.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ItemPresenter<T> {

    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    fun onBindView(view: View, item: T, position: Int, totalCount: Int) {
    }

    fun onUnbindView(view: View) {
    }
}
