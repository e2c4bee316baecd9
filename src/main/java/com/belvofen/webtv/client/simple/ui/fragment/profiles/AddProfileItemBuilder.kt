/*
 * Builds an ItemViewBinding for list entries that are the Unit value, which serves as a single
 * placeholder item beside real data. Callers chain the four setters to store callbacks, then call
 * build. The built object inflates viewResId for each new view and runs the created callback once
 * per inflated view. It passes bind, unbind and canBind calls on to the stored lambdas.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class AddProfileItemBuilder(
    @LayoutRes
    private val viewResId: Int,
) : ItemViewBinding.Builder<Unit> {

    /**
     * Defaults are no-ops, and the handle default accepts every Unit item, so unset callbacks need
     * no null checks.
     */
    private var mCreated: (View) -> Unit = {}
    private var mBind: (View, Unit, Int, Int) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (View) -> Unit = {}
    private var mHandle: (Unit, Int, Int) -> Boolean = { _, _, _ -> true }

    override fun onBind(bind: (View, Unit, Int, Int) -> Unit): ItemViewBinding.Builder<Unit> {
        mBind = bind
        return this
    }

    override fun onUnbind(unbind: (View) -> Unit): ItemViewBinding.Builder<Unit> {
        mUnbind = unbind
        return this
    }

    override fun canHandle(handle: (Unit, Int, Int) -> Boolean): ItemViewBinding.Builder<Unit> {
        mHandle = handle
        return this
    }

    override fun onViewCreated(crated: (View) -> Unit): ItemViewBinding.Builder<Unit> {
        mCreated = crated
        return this
    }

    override fun build(): ItemViewBinding {
        // Copying the fields into locals fixes the callbacks at build time, so setters called
        // afterwards do not change a binding already built.
        val bind = mBind
        val unbind = mUnbind
        val handle = mHandle
        val created = mCreated

        return object : ItemViewBinding {
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                val view = inflater.inflate(viewResId, parent, false)

                created(view)

                return view
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                bind(view, item as Unit, position, totalCount)
            }

            override fun onUnbindView(view: View) {
                unbind(view)
            }

            override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean =
                item is Unit && handle(item, position, totalCount)

        }
    }
}
