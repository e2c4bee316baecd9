/*
 * Builds an ItemViewBinding for Profile list entries from chained callbacks. onViewCreated,
 * onBind, onUnbind and canHandle store lambdas. build wraps them in an object that inflates
 * viewResId and hands views and Profile items to them.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class ProfileItemBuilder(
    @LayoutRes
    private val viewResId: Int,
) : ItemViewBinding.Builder<Profile> {

    /**
     * Each callback starts as a no-op and mHandle starts as always true, so a builder with nothing
     * set still accepts every Profile.
     */
    private var mCreated: (View) -> Unit = {}
    private var mBind: (View, Profile, Int, Int) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (View) -> Unit = {}
    private var mHandle: (Profile, Int, Int) -> Boolean = { _, _, _ -> true }

    override fun onBind(bind: (View, Profile, Int, Int) -> Unit): ItemViewBinding.Builder<Profile> {
        mBind = bind
        return this
    }

    override fun onUnbind(unbind: (View) -> Unit): ItemViewBinding.Builder<Profile> {
        mUnbind = unbind
        return this
    }

    override fun canHandle(handle: (Profile, Int, Int) -> Boolean): ItemViewBinding.Builder<Profile> {
        mHandle = handle
        return this
    }

    override fun onViewCreated(crated: (View) -> Unit): ItemViewBinding.Builder<Profile> {
        mCreated = crated
        return this
    }

    override fun build(): ItemViewBinding {
        // The lambdas are captured as locals, so the built binding keeps the callbacks set before
        // build even if the builder changes later.
        val bind = mBind
        val unbind = mUnbind
        val handle = mHandle
        val created = mCreated

        return object : ItemViewBinding {
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                // The view is returned unattached, with the parent used only for its layout
                // parameters.
                val view = inflater.inflate(viewResId, parent, false)

                created(view)

                return view
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                // The cast throws ClassCastException for a non-Profile item, and canBind is the
                // check that filters those out.
                bind(view, item as Profile, position, totalCount)
            }

            override fun onUnbindView(view: View) {
                unbind(view)
            }

            override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean =
                item is Profile && handle(item, position, totalCount)

        }
    }
}
