/*
 * Lets a lifecycle owner subscribe to LiveData or RxJava Observables with a plain lambda, with
 * each subscription tied to the owner's lifecycle.
 */
package com.belvofen.webtv.client.simple.util.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

interface ObservableAwareLifecycleOwner : LifecycleOwner {

    fun <T> LiveData<T>.observe(action: (T) -> Unit) {
        observe(this@ObservableAwareLifecycleOwner, Observer { t ->
            action(t)
        })
    }

    fun <T> Observable<T>.observe(action: (T) -> Unit) {
        // The Observable becomes LiveData through a buffered Flowable, so it stays subscribed
        // while the owner is active. Each value is asserted to be non-null.
        LiveDataReactiveStreams.fromPublisher(toFlowable(BackpressureStrategy.BUFFER)).observe { action(it!!) }
    }
}
