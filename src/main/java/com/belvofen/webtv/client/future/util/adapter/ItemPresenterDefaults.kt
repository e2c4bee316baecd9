/*
 * Each default is a singleton function object, so every builder shares one instance instead of
 * creating a new lambda. The aliases give the same four objects builder and default names; each
 * pair names one type, so either can be used.
 */
package com.belvofen.webtv.client.future.util.adapter

/**
 * The callbacks a presenter builder starts with: creating, binding and unbinding do nothing, and
 * every item of the builder's type can be presented.
 */
object DefaultOnBindingCreated : (Any?) -> Unit {
    override fun invoke(binding: Any?) {
    }
}

object DefaultOnBindingBound : (Any?, Any?, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: Any?, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
    }
}

object DefaultOnBindingUnBound : (Any?) -> Unit {
    override fun invoke(binding: Any?) {
    }
}

/**
 * Accepts null as well. Because the adapter picks the first presenter that can present an item, a
 * presenter left with this default claims every item, and presenters listed after it are never
 * chosen.
 */
object DefaultCanPresent : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = true
}

typealias ItemPresenterBuilderOnBindingCreated = DefaultOnBindingCreated
typealias ItemPresenterBuilderOnBindingBound = DefaultOnBindingBound
typealias ItemPresenterBuilderOnBindingUnBound = DefaultOnBindingUnBound
typealias ItemPresenterBuilderCanPresent = DefaultCanPresent

typealias ItemPresenterDefaultBindingCreated = DefaultOnBindingCreated
typealias ItemPresenterDefaultBindingBound = DefaultOnBindingBound
typealias ItemPresenterDefaultBindingUnBound = DefaultOnBindingUnBound
typealias ItemPresenterDefaultCanPresent = DefaultCanPresent
