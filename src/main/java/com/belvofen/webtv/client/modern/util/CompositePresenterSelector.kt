/*
 * Chooses a presenter by class, testing the pairs in the order they were passed in.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import kotlin.reflect.KClass

/**
 * Picks the presenter of the first class the item is an instance of.
 */
class CompositePresenterSelector(vararg presenters: Pair<KClass<*>, Presenter>) : PresenterSelector() {
    private val presenters = presenters.toList()

    /**
     * The first matching pair wins, so a subclass must come before its superclass; a null item
     * matches no class and gets no presenter.
     */
    override fun getPresenter(item: Any?): Presenter? =
        presenters.firstOrNull { it.first.isInstance(item) }?.second

    /**
     * distinct() lists a presenter once even when it serves several classes.
     */
    override fun getPresenters(): Array<Presenter> = presenters.map { it.second }.distinct().toTypedArray()
}
