/*
 * Shows a full-screen dialog listing age levels, marks the chosen level with a check icon, and
 * hands the final choice back through a ResultReceiver. show() puts the receiver and the starting
 * level into the arguments, and the fragment loads that level into a LiveData. Each bound item
 * view observes the LiveData to toggle its own check. Tapping an item posts its level and moves
 * focus to the done button. Done sends the current value to the receiver and dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter

class PickPgLevelFragment : ProfilesFragment.Dialog() {
    // 1000 stands for "no restriction" and is shown as "off"
    private val ages = listOf(1000, 8, 12, 15, 18)

    /**
     * Lazy so the arguments are read only when first needed, after show() has set them. If the key
     * is missing, the first age, 1000, is used.
     */
    private val selectedAge by lazy { MutableLiveData(requireArguments().getInt("selectedLevel", ages.first())) }

    /**
     * Keeps one observer per item view, so rebinding a recycled view replaces its observer instead
     * of adding another.
     */
    private val observers = HashMap<View, Observer<Int?>>()

    private val ageItemBinidng = AgeViewBuilder(R.layout.view_age)
        .onBind { view, level, _, _ ->
            val text = if (level == 1000) getText(R.string.off) else level.toString()

            view as Button
            view.text = text

            val observer = Observer { selectedAge: Int? ->
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (selectedAge == level) R.drawable.ic_check_solid_12dp else 0,
                    0
                )
            }
            // put returns the observer this view had before. That one is removed, so a recycled
            // view that showed level 8 no longer reacts to its old level.
            observers.put(view, observer)?.let(selectedAge::removeObserver)
            // A LiveData that already holds a value delivers it once the owner is active, so the
            // check shows right after binding without waiting for a click.
            selectedAge.observe(viewLifecycleOwner, observer)

            view.setOnClickListener {
                // postValue delivers on the main thread later, so the checks change after this
                // handler returns, not inside it.
                selectedAge.postValue(level)
                this@PickPgLevelFragment.view?.findViewById<Button>(R.id.done)?.postRequestFocus()
            }
        }
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pick_pg_level, container, false).apply {
            val ageList = findViewById<RecyclerView>(R.id.ages)
            ageList.adapter = SimpleAdapter(ageItemBinidng).apply {
                submitList(ages)
            }
            // Levels not in ages, such as 10, give -1 and fall back to position 0, the "off" item.
            val selectedPosition = ages.indexOf(selectedAge.value).takeIf { it >= 0 } ?: 0
            findViewById<RecyclerView>(R.id.ages).requestFocusOnItem(selectedPosition, false)
            findViewById<Button>(R.id.done).setOnClickListener {
                // Sends 0 if the value is null. Without a receiver nothing is sent, but the dialog
                // is still dismissed.
                arguments?.getParcelable<ResultReceiver>("receiver")?.send(
                    Activity.RESULT_OK,
                    bundleOf("age" to (selectedAge.value ?: 0))
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Collects item callbacks; build() copies the lambdas held at that moment, so setters called
     * afterwards do not change an already built binding.
     */
    private class AgeViewBuilder(private val viewResId: Int) : ItemViewBinding.Builder<Int> {
        private var mCreated: ((View) -> Unit) = {}
        private var mBind: ((View, Int, Int, Int) -> Unit) = { _, _, _, _ -> }
        private var mUnbind: ((View) -> Unit) = {}
        // Every item is handled unless canHandle says otherwise
        private var mHandle: ((Int, Int, Int) -> Boolean) = { _, _, _ -> true }

        override fun onBind(bind: (view: View, item: Int, position: Int, totalCount: Int) -> Unit): ItemViewBinding.Builder<Int> {
            mBind = bind
            return this
        }

        override fun onUnbind(unbind: (view: View) -> Unit): ItemViewBinding.Builder<Int> {
            mUnbind = unbind
            return this
        }

        override fun canHandle(handle: (item: Int, position: Int, totalCount: Int) -> Boolean): ItemViewBinding.Builder<Int> {
            mHandle = handle
            return this
        }

        override fun onViewCreated(crated: (view: View) -> Unit): ItemViewBinding.Builder<Int> {
            mCreated = crated
            return this
        }

        override fun build(): ItemViewBinding {
            return object : ItemViewBinding {
                private val viewResId = this@AgeViewBuilder.viewResId
                private val bind = this@AgeViewBuilder.mBind
                private val unbind = this@AgeViewBuilder.mUnbind
                private val handle = this@AgeViewBuilder.mHandle
                private val created = this@AgeViewBuilder.mCreated

                override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                    return inflater.inflate(viewResId, parent, false).also(created)
                }

                override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                    bind(view, item as Int, position, totalCount)
                }

                override fun onUnbindView(view: View) {
                    unbind(view)
                }

                override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean {
                    // onBindView casts the item to Int, so any non-Int item must be refused here
                    // to keep that cast from failing.
                    return if (item is Int) handle(item, position, totalCount) else false
                }
            }
        }
    }

    companion object {
        /**
         * A null selectedLevel becomes 1000, which the list shows as "off".
         */
        fun show(fm: FragmentManager, selectedLevel: Int? = null, onAgeSelected: (Int) -> Unit) {
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // With no result bundle the callback is skipped; a bundle without "age" would
                    // yield getInt's default of 0.
                    val age = resultData?.getInt("age") ?: return
                    onAgeSelected(age)
                }
            }
            PickPgLevelFragment().apply {
                // Keeps the same fragment instance across configuration changes.
                retainInstance = true
                arguments = bundleOf(
                    "receiver" to receiver,
                    "selectedLevel" to (selectedLevel ?: 1000)
                )
            }.show(
                fm,
                PickPgLevelFragment::class.java.simpleName
            )
        }
    }
}
