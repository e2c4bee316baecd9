/*
 * Stand-in for rxbinding-recyclerview-v7 2.2.0's RxRecyclerView, which works only on the old
 * support-library RecyclerView (android.support.v7.widget) while the code passes androidx's; the
 * module is left out of the build. Written from its callers: scrollEvents.
 */
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

public final class RxRecyclerView {

    private RxRecyclerView() {
    }

    /** Emits an event each time the view scrolls, from subscription until disposal. */
    @NonNull
    public static Observable<RecyclerViewScrollEvent> scrollEvents(@NonNull RecyclerView view) {
        // No main-thread check here, unlike the library, which errors when subscribed off the main
        // thread.
        return Observable.create(emitter -> {
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    emitter.onNext(new RecyclerViewScrollEvent());
                }
            };
            view.addOnScrollListener(listener);
            emitter.setCancellable(() -> view.removeOnScrollListener(listener));
        });
    }
}
