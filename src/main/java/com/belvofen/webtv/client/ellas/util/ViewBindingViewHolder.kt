/*
 * Wraps a generated view binding in a RecyclerView view holder and creates bindings by reflection.
 * Each factory finds the binding class's static inflate(LayoutInflater, ViewGroup, Boolean)
 * through the reified type, calls it with a null receiver and wraps the result. The second
 * overload takes the caller's inflater instead of one built from the parent's context.
 */
package com.belvofen.webtv.client.ellas.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        inline fun <reified B : ViewBinding> create(viewGroup: ViewGroup): ViewBindingViewHolder<B> {
            val binding = B::class.java.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).apply {
                isAccessible = true
            }(null, LayoutInflater.from(viewGroup.context), viewGroup, false) as B
            return ViewBindingViewHolder(binding)
        }

        inline fun <reified B : ViewBinding> create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ViewBindingViewHolder<B> {
            val binding = B::class.java.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).apply {
                isAccessible = true
            }(null, inflater, viewGroup, false) as B
            return ViewBindingViewHolder(binding)
        }
    }

}
