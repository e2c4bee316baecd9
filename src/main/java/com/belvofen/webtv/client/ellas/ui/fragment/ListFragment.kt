/*
 * An abstract fragment that shows a grid through a RecyclerViewAdapter built from the subclass's
 * itemPresenters plus a presenter for Row values. Each row view gets its own nested adapter built
 * from those same presenters, so a row's items use the same presenters as the top-level grid. The
 * adapter is created lazily for each new view, and the last list given to submitItems is kept so a
 * recreated view can show it again. Anything that touches the adapter needs an attached context,
 * so it must run after onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.databinding.FragmentEllasListBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.Convert

abstract class ListFragment : BaseFragment<FragmentEllasListBinding> {

    /**
     * The no-argument form starts the fragment in State.Content.
     */
    constructor() : this(State.Content)
    constructor(initialState: State) : super(initialState)

    interface Row<T> {
        val title: CharSequence?
        val items: LiveData<List<T>>
        companion object {
            fun <T> create(title: CharSequence?, items: LiveData<List<T>>): Row<T> = object : Row<T> {
                override val title: CharSequence? = title
                override val items: LiveData<List<T>> = items
            }
            fun <T> create(title: CharSequence?, items: List<T>): Row<T> {
                return create(title, MutableLiveData(items))
            }
            fun <T> create(@StringRes title: Int, items: LiveData<List<T>>): Row<T> {
                // A resource id of 0 gives a row with a null title; any other id is resolved
                // through the application context, not the fragment's.
                return create(if (title == 0) null else ContextProvider.getApplicationContext().getText(title), items)
            }
            fun <T> create(@StringRes title: Int, items: List<T>): Row<T> {
                return create(title, MutableLiveData(items))
            }
        }
    }

    protected open val itemPresenters: Array<ItemPresenter> = emptyArray()

    /**
     * 16 is converted to pixels once on first read and then used as the grid's vertical spacing.
     */
    protected open val itemSpacing: Int by lazy { Convert.toPx(16f) }

    /**
     * Built for each view because requireContext and viewLifecycleOwner are only valid once the
     * view exists; use must come after onCreateView.
     */
    private val rowPresenter: ItemPresenter
        get() = RowPresenterBuilder()
            .putExtra(BR.adapter, RecyclerViewAdapter(requireContext(), *itemPresenters))
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

    /**
     * The adapter is wrapped in lazy because requireContext and rowPresenter only work once the
     * fragment has a view; the row presenter is placed after the subclass presenters.
     */
    private fun newAdapter() = lazy {
        RecyclerViewAdapter(
            requireContext(),
            *(itemPresenters + rowPresenter)
        )
    }

    /**
     * This holder is replaced in every onCreateView, so one view's adapter is never carried over
     * to the next.
     */
    private var adapterHolder = newAdapter()

    private val adapter get() = adapterHolder.value

    private var submittedItems: List<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // A fresh holder is needed so the new view gets an adapter bound to its own
            // viewLifecycleOwner rather than the destroyed one.
            adapterHolder = newAdapter()
            // The remembered list is resubmitted with an empty callback, so restoring a view does
            // not move focus the way submitItems' default callback does.
            submittedItems?.let { adapter.submit(it) {} }
            binding.grid.adapter = adapter
            binding.grid.verticalSpacing = itemSpacing
        }
    }

    fun submitItems(
        items: List<*>,
        submitCallback: () -> Unit = { binding.grid.requestFocus() }
    ) {
        // Stored before submitting so onCreateView can replay the same list after the view is
        // recreated.
        submittedItems = items
        adapter.submit(items) {
            submitCallback()
        }
    }

}
