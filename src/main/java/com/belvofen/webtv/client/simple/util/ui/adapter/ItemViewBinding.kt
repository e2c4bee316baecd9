/*
 * Provides a contract for creating, binding and unbinding the view of one list item and for
 * deciding whether an item is handled, plus a builder that makes such a binding from a layout
 * resource and lambdas. Each builder setter replaces one stored lambda and returns the same
 * builder, so calls can be chained before build(). build() captures the lambdas held at that
 * moment, so setter calls made afterwards do not change bindings already built. Unset lambdas do
 * nothing, and the default predicate accepts every item of type T.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

interface ItemViewBinding {
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    fun onBindView(view: View, item: Any?, position: Int, totalCount: Int)
    fun onUnbindView(view: View)

    fun canBind(item: Any?, position: Int, totalCount: Int): Boolean

    companion object {
        /**
         * Each call yields a fresh builder whose state is its four private lambdas, reassigned by
         * the setters below.
         */
        inline fun <reified T> builder(@LayoutRes viewResId: Int) = object : Builder<T> {
            private var mCreated: (View) -> Unit = {}
            private var mBind: (View, T, Int, Int) -> Unit = { _, _, _, _ -> }
            private var mUnbind: (View) -> Unit = {}
            private var mHandle: (T, Int, Int) -> Boolean = { _, _, _ -> true }

            override fun onBind(bind: (View, T, Int, Int) -> Unit): Builder<T> {
                mBind = bind
                return this
            }

            override fun onUnbind(unbind: (View) -> Unit): Builder<T> {
                mUnbind = unbind
                return this
            }

            override fun canHandle(handle: (T, Int, Int) -> Boolean): Builder<T> {
                mHandle = handle
                return this
            }

            override fun onViewCreated(crated: (View) -> Unit): Builder<T> {
                mCreated = crated
                return this
            }

            override fun build(): ItemViewBinding = object : ItemViewBinding {
                // Copied into vals here, so a later onBind or similar call on the builder leaves
                // this binding unchanged.
                private val bind = mBind
                private val unbind = mUnbind
                private val handle = mHandle
                private val created = mCreated

                override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                    // attachToRoot is false because the RecyclerView attaches item views itself;
                    // the parent only supplies layout params.
                    val view = inflater.inflate(viewResId, parent, false)
                    return view.also(created)
                }

                override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                    // The cast relies on canBind having accepted this item before this binding was
                    // chosen for it.
                    bind(view, item as T, position, totalCount)
                }

                override fun onUnbindView(view: View) {
                    unbind(view)
                }

                // Only items of the reified type T are considered, then the custom predicate decides
                override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean =
                    item is T && handle(item, position, totalCount)
            }
        }
    }

    interface Builder<T> {
        fun canHandle(handle: (T, Int, Int) -> Boolean): Builder<T>
        fun onBind(bind: (View, T, Int, Int) -> Unit): Builder<T>
        fun onUnbind(unbind: (View) -> Unit): Builder<T>
        fun onViewCreated(crated: (View) -> Unit): Builder<T>

        fun build(): ItemViewBinding
    }
}
