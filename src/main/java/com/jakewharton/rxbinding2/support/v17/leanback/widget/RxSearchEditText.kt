/*
 * Adds a Kotlin extension on SearchEditText that delegates to RxSearchEditText.keyboardDismisses.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget

import androidx.leanback.widget.SearchEditText
import com.jakewharton.rxbinding2.internal.AnyToUnit
import io.reactivex.Observable

/**
 * AnyToUnit maps each emitted item to Unit, so subscribers receive no payload.
 */
fun SearchEditText.keyboardDismisses(): Observable<Unit> =
    RxSearchEditText.keyboardDismisses(this).map(AnyToUnit)
