/*
 * Adapts ItemPresenter to data binding. onCreateView returns the root view of the binding made by
 * onCreateViewBinding. Bind and unbind fetch that binding back from the view and pass it to
 * binding-typed hooks, which do nothing by default.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

interface DataBindingItemPresenter<T, B : ViewDataBinding> : ItemPresenter<T> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = onCreateViewBinding(inflater, parent)
        return binding.root
    }

    fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): B

    override fun onBindView(view: View, item: T, position: Int, totalCount: Int) {
        val binding: B? = DataBindingUtil.getBinding(view)
        // A view with no attached binding is skipped, so onBindViewBinding never receives null.
        if (binding == null)
            return

        onBindViewBinding(binding, item, position, totalCount)
    }

    fun onBindViewBinding(viewBinding: B, item: T, position: Int, totalCount: Int) {}

    override fun onUnbindView(view: View) {
        val binding: B? = DataBindingUtil.getBinding(view)
        // The same lookup as in binding, so unbinding skips views that carry no binding.
        if (binding == null)
            return

        onUnbindViewBinding(binding)
    }

    fun onUnbindViewBinding(viewBinding: B) {}
}
