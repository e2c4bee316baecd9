/*
 * Extension functions that attach item lists to a RecyclerView or ViewPager through an
 * ItemPresenter or ItemPresenterSelector, and return an ItemManager or ItemsHolder to drive them.
 * The single-presenter overloads wrap the presenter with ItemPresenterSelector.get and delegate to
 * the selector versions. RecyclerView.init and bind diff each new list against the adapter's
 * current list when a DiffCallback is supplied, and otherwise refresh the whole data set. bind
 * subscribes to its Observable only while the view is attached. itemsObservable and toObservable
 * register one AdapterDataObserver per subscription and unregister it on dispose.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

fun <T: Any> RecyclerView.init(presenter: ItemPresenter<T>): ItemManager<T> =
    init(ItemPresenterSelector.get(presenter))

fun <T: Any> ViewPager.init(presenter: ItemPresenter<T>): ItemManager<T> =
    init(ItemPresenterSelector.get(presenter))

fun <T: Any> ViewPager.init(selector: ItemPresenterSelector<T>): ItemManager<T> {
    val adapter = object: PagerAdapter() {
        // Only a real flip notifies, so setting the same value again does not rebuild the pages.
        var infinite: Boolean by Delegates.observable(false) { _, old, new ->
            if (old != new) {
                notifyDataSetChanged()
            }
        }

        // Any assignment notifies, even an equal list, so ViewPager re-queries getItemPosition for
        // every live page.
        var items: List<T> by Delegates.observable(emptyList()) { _, _, _ ->
            notifyDataSetChanged()
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return (`object` as Holder<T>).view == view
        }

        // An empty list yields 0 even in infinite mode, which also keeps the modulo in
        // instantiateItem from dividing by zero.
        override fun getCount(): Int = when {
            items.isEmpty() -> 0
            else -> when {
                infinite -> Int.MAX_VALUE
                else -> items.size
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // In infinite mode the pager position wraps around the item list
            val realPosition = when {
                // Example: with 3 items, pager position 7 maps to 7 % 3 = 1.
                infinite -> position % items.size
                else -> position
            }

            val item = items[realPosition]
            // The count passed to the presenter is getCount(), which is Int.MAX_VALUE in infinite
            // mode rather than items.size.
            val presenter = selector.getItemPresenter(item, realPosition, getCount())
            val inflater = LayoutInflater.from(context)
            val view = presenter.onCreateView(inflater, container)

            presenter.onBindView(view, item, realPosition, getCount())

            container.addView(view)

            // The Holder is the page key that isViewFromObject, destroyItem and getItemPosition
            // cast back to.
            return Holder(view, presenter, item, realPosition)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val holder = `object` as Holder<T>

            // The presenter is unbound before the view leaves the container.
            holder.presenter.onUnbindView(holder.view)
            container.removeView(holder.view)
        }

        override fun getItemPosition(`object`: Any): Int {
            val holder = `object` as Holder<T>

            // indexOf matches by equals and returns the first match, so duplicate items all
            // resolve to the first index.
            val newPosition = items.indexOf(holder.item)

            return when  {
                // A vanished item makes the pager destroy that page.
                newPosition < 0 -> PagerAdapter.POSITION_NONE
                newPosition == holder.position -> PagerAdapter.POSITION_UNCHANGED
                // In infinite mode the index is not a pager position, so the page is recreated.
                infinite -> PagerAdapter.POSITION_NONE
                else -> newPosition
            }
        }
    }

    this.adapter = adapter

    return object: ItemManager<T> {
        // Pager items are always fully refreshed, so no diffing is done
        override fun setDiffCallback(diffCallback: DiffCallback<T>) {}

        override var items: Iterable<T>
            get() = adapter.items
            set(value) {
                // Copied into a List so getCount and indexed access work; the assignment triggers
                // notifyDataSetChanged.
                adapter.items = value.toList()
            }

        override var infinite: Boolean
            get() = adapter.infinite
            set(value) {
                adapter.infinite = value
            }
    }
}

fun <T: Any> RecyclerView.init(selector: ItemPresenterSelector<T>): ItemManager<T> {
    val adapter = SimpleAdapter(selector)

    this.adapter = adapter

    return object: ItemManager<T> {
        private var mDiffCallback: DiffCallback<T>? = null

        override fun setDiffCallback(diffCallback: DiffCallback<T>) {
            this.mDiffCallback = diffCallback
        }

        override var items: Iterable<T>
            get() = adapter.items
            set(value) {
                // The diff must run before adapter.items is replaced, because DiffCallbackWrapper
                // compares the old adapter list against the new value.
                val result = mDiffCallback?.let { DiffUtil.calculateDiff(DiffCallbackWrapper(it, adapter.items, value)) }

                adapter.items = value

                // Without a diff callback every list change falls back to a full refresh.
                result?.dispatchUpdatesTo(adapter) ?: adapter.notifyDataSetChanged()
            }
    }
}

fun <T> RecyclerView.bind(
    items: Observable<out Iterable<T>>,
    presenter: ItemPresenter<T>,
    diffCallback: DiffCallback<T>? = null,
    onListUpdated: (RecyclerView, List<T>) -> Unit = { _, _ -> }
): ItemsHolder<T> {
    return bind(items, ItemPresenterSelector.get(presenter), diffCallback, onListUpdated)
}

fun <T> RecyclerView.bind(
    items: Observable<out Iterable<T>>,
    selector: ItemPresenterSelector<T>,
    diffCallback: DiffCallback<T>? = null,
    onListUpdated: (RecyclerView, List<T>) -> Unit = { _, _ -> }
): ItemsHolder<T> {
    val mAdapter = SimpleAdapter(selector)
    this.adapter = mAdapter

    val listener = object : View.OnAttachStateChangeListener {

        // Holds the subscription for the current attach period only.
        var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // Disposing first prevents a repeated attach call from leaving two subscriptions
            // writing to the same adapter.
            disposable?.dispose()

            when (diffCallback) {
                // On error or completion the listener removes itself, so reattaching later does
                // not resubscribe and the adapter keeps its last list.
                null ->
                    disposable = items
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { this@bind.removeOnAttachStateChangeListener(this) },
                            onComplete = { this@bind.removeOnAttachStateChangeListener(this) },
                            onNext = {
                                mAdapter.items = it
                                mAdapter.notifyDataSetChanged()

                                onListUpdated(this@bind, it.toList())
                            }
                        )
                else ->
                    disposable = items
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            // Because observeOn precedes map, the diff runs on the main thread and
                            // reads mAdapter.items before this emission's onNext replaces them;
                            // move detection is on.
                            it to (DiffUtil.calculateDiff(DiffCallbackWrapper(diffCallback, mAdapter.items, it), true))
                        }
                        .subscribeBy(
                            onError = { this@bind.removeOnAttachStateChangeListener(this) },
                            onComplete = { this@bind.removeOnAttachStateChangeListener(this) },
                            onNext = {
                                mAdapter.items = it.first
                                it.second.dispatchUpdatesTo(mAdapter)

                                onListUpdated(this@bind, it.first.toList())
                            }
                        )
            }
        }
    }

    addOnAttachStateChangeListener(listener)

    // A view that is already attached will not get an attach callback, so subscribe now; otherwise
    // the detach call only clears the empty disposable.
    if (ViewCompat.isAttachedToWindow(this)) {
        listener.onViewAttachedToWindow(this)
    } else {
        listener.onViewDetachedFromWindow(this)
    }

    return object: ItemsHolder<T> {
        /**
         * defer gives every subscriber its own subject and observer; seeding the subject with a
         * snapshot delivers the current list immediately.
         */
        override val itemsObservable: Observable<List<T>> = Observable.defer {
            val subject = BehaviorSubject.createDefault<List<T>>(mAdapter.items.toList())

            val observer = object : RecyclerView.AdapterDataObserver() {
                // Every kind of change collapses into one full snapshot through onChanged.
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    onChanged()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onChanged() {
                    subject.onNext(mAdapter.items.toList())
                }
            }

            mAdapter.registerAdapterDataObserver(observer)

            // distinctUntilChanged compares snapshots by equals, so notifications that leave the
            // contents equal (for example a range-changed call on the same items) emit nothing.
            return@defer subject.distinctUntilChanged().doOnDispose { mAdapter.unregisterAdapterDataObserver(observer) }
        }

        override val items: List<T>
            get() = mAdapter.items.toList()
    }
}

/**
 * A subject without a default value, created per subscriber, emits only changes that happen after
 * subscribing.
 */
fun RecyclerView.Adapter<*>.toObservable(): Observable<EventType> = Observable.defer {
    val subject = BehaviorSubject.create<EventType>()

    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            subject.onNext(AdapterChangedEvent())
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            subject.onNext(AdapterItemRangeMovedEvent(fromPosition, toPosition, itemCount))
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // The payload-less variant forwards a null payload, so both change callbacks produce
            // the same event type.
            onItemRangeChanged(positionStart, itemCount, null)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            subject.onNext(AdapterItemRangeChangedEvent(positionStart, itemCount, payload))
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            subject.onNext(AdapterItemRangeInsertedEvent(positionStart, itemCount))
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            subject.onNext(AdapterItemRangeRemovedEvent(positionStart, itemCount))
        }
    }

    registerAdapterDataObserver(observer)

    subject.doOnDispose { unregisterAdapterDataObserver(observer) }
}

/**
 * Marks every current item as changed without any structural change; with zero items the range is
 * empty.
 */
fun RecyclerView.Adapter<*>.notifyAllItemsChanged() = notifyItemRangeChanged(0, itemCount)
