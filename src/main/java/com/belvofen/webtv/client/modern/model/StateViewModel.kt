/*
 * Base for view models that expose UI state as a stream rebuilt on demand. Subclasses supply
 * onCreateState. state switches to a fresh call of it whenever mStateUpdater emits: once on
 * subscription and again on each resetState, which drops the previous chain. subscribeToState
 * keeps its subscriptions in a CompositeDisposable that onCleared clears, and the companion get
 * helpers obtain instances through the lifecycle ViewModel providers.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

abstract class StateViewModel(app: Application) : AndroidViewModel(app) {
    protected val context: Context = app.applicationContext
    /**
     * Seeded with Unit so that each new subscriber to state immediately builds a chain.
     */
    private val mStateUpdater = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()
    
    abstract fun onCreateState(): Observable<State>
    
    /**
     * Each subscriber gets its own chain from onCreateState, because the subject replays its value
     * to every subscriber.
     */
    val state: Observable<State> = mStateUpdater.switchMap { onCreateState() }
    
    /**
     * Only subscriptions made here are disposed in onCleared; subscribing to state directly leaves
     * disposal to the caller.
     */
    fun subscribeToState(action: (State) -> Unit) { disposables += state.subscribe(action) }
    
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    
    open fun resetState() {
        mStateUpdater.onNext(Unit)
    }
    
    companion object {
        inline fun <reified M : StateViewModel> get(activity: FragmentActivity) = ViewModelProviders.of(activity).get(M::class.java)
        
        inline fun <reified M : StateViewModel> get(fragment: Fragment) = ViewModelProviders.of(fragment).get(M::class.java)
        
        /**
         * Passing AndroidViewModelFactory lets any store owner create AndroidViewModel subclasses,
         * which need the Application in their constructor.
         */
        inline fun <reified M : StateViewModel> get(app: Application, storeOwner: ViewModelStoreOwner): M {
            return ViewModelProvider(storeOwner, ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(M::class.java)
        }
    }
    
    interface State
}
