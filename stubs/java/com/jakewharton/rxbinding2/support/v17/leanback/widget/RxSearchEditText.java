/*
 * Stand-in for rxbinding-leanback-v17 2.2.0's RxSearchEditText, which works only on the old
 * support-library SearchEditText (android.support.v17.leanback.widget) while the code's
 * SearchEditText.keyboardDismisses() extension passes androidx's; the module is left out of the
 * build. Written from its caller: keyboardDismisses.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchEditText;

import io.reactivex.Observable;

public final class RxSearchEditText {

    private RxSearchEditText() {
    }

    /** Emits each time the view dismisses its keyboard, from subscription until disposal. */
    @NonNull
    public static Observable<Object> keyboardDismisses(@NonNull SearchEditText view) {
        return Observable.create(emitter -> {
            // This emits Boolean.TRUE and checks no thread, while RxBinding emits its own marker
            // object and fails off the main thread.
            view.setOnKeyboardDismissListener(() -> emitter.onNext(Boolean.TRUE));
            emitter.setCancellable(() -> view.setOnKeyboardDismissListener(null));
        });
    }
}
