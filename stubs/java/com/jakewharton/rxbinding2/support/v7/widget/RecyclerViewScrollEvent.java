/*
 * Stand-in for rxbinding-recyclerview-v7's RecyclerViewScrollEvent (see RxRecyclerView beside it):
 * one scroll of an androidx RecyclerView. Its callers only react to each scroll and read nothing
 * from it.
 */
package com.jakewharton.rxbinding2.support.v7.widget;

/**
 * Carries no view, dx or dy, unlike the library's event.
 */
public final class RecyclerViewScrollEvent {

    RecyclerViewScrollEvent() {
    }
}
