/*
 * Adapts Android views, view pagers, pager adapters and LiveData into LiveData streams and RxJava,
 * and adds small helpers for navigation, auth-method labels and icons, HTML text, e-mail checks,
 * ids and reflection. Each LiveData adapter adds its listener or upstream observer when it gains
 * active observers and removes it when it loses them. The two retrying view helpers keep their
 * pending Runnable under the R.id.tag_runnable tag, so a later call on the same view cancels the
 * earlier retry. FutureUtils at the end repeats most functions as static methods for callers that
 * name the object.
 */
package com.belvofen.webtv.client.future.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.AbstractMultiScreenFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

private val emailRegex =
    Regex("^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$")

/**
 * Walks up the genericSuperclass chain and stops at the nearest parameterized supertype; non-class
 * types other than ParameterizedType end the search with null.
 */
private fun findParameterizedType(type: Type?): ParameterizedType? =
    when (type) {
        is ParameterizedType -> type
        is Class<*> -> type.genericSuperclass?.let { findParameterizedType(it) }
        else -> null
    }

/**
 * Takes the first type argument of the nearest parameterized superclass that is a plain Class,
 * skipping type variables and nested generic types; for class Foo : Base<String>() it returns
 * String.class. If there is none, error throws IllegalStateException.
 */
fun <T> Any.getGenericType(): Class<T> =
    findParameterizedType(this::class.java)
        ?.actualTypeArguments
        ?.firstNotNullOfOrNull { if (it is Class<*>) it else null } as Class<T>? ?: error("No generic found for $this")

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getApplicationBannerCompat(packageName: String?): Drawable? {
    if (packageName == null) return null
    // Banners exist only from API 20 (KITKAT_WATCH); older devices and a null package name both
    // give null, while an unknown package throws NameNotFoundException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        getApplicationBanner(packageName)
    } else {
        null
    }
}

/**
 * Compares by identity against the five known constants; any other AuthMethod gets null, and
 * getIcon below covers the same five.
 */
fun AuthMethod.getTitle(context: Context): CharSequence? =
    when {
        this === SignInMethod.VOUCHER -> context.getText(R.string.voucher_code)
        this === SignInMethod.DEVICE_CODE -> context.getText(R.string.device_authorization)
        this === SignInMethod.PASSWORD -> context.getText(R.string.username_password)
        this === SignInMethod.OTP_EMAIL -> context.getText(R.string.email_authorization)
        this === SignUpMethod.EMAIL -> context.getText(R.string.sign_up_now)
        else -> null
    }

fun AuthMethod.getIcon(context: Context): Drawable? =
    when {
        this === SignInMethod.VOUCHER -> AppCompatResources.getDrawable(context, R.drawable.ic_confirmation_number_16dp)
        this === SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(context, R.drawable.ic_router_16dp)
        this === SignInMethod.PASSWORD -> AppCompatResources.getDrawable(context, R.drawable.ic_user_solid_16dp)
        this === SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(context, R.drawable.ic_email_16dp)
        this === SignUpMethod.EMAIL -> AppCompatResources.getDrawable(context, R.drawable.ic_person_add_16dp)
        else -> null
    }

val AndroidViewModel.context: Context
    get() = getApplication<Application>().applicationContext

/**
 * The cast widens LiveData<out R> to LiveData<R> so Transformations.switchMap accepts the mapper,
 * which may return null.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any?, R : Any?> LiveData<T>.switchMap(mapper: (value: T) -> LiveData<out R>?): LiveData<R> =
    Transformations.switchMap(this) { mapper(it) as LiveData<R>? }

fun CharSequence?.isEmail(): Boolean {
    // A null receiver returns false before the regex runs; the whole text must match, not just a
    // part of it.
    return emailRegex.matches(this?.toString() ?: return false)
}

/**
 * Unlike has, this is true when child is the receiver itself, and it searches the whole subtree
 * depth-first.
 */
infix fun View.containsView(child: View?): Boolean {
    if (child == null) return false
    if (child == this) return true
    return (this as? ViewGroup)
        ?.let { group -> (0 until group.childCount).mapNotNull { group.getChildAt(it) } }
        ?.any { it.containsView(child) } ?: false
}

/**
 * Emits the adapter itself rather than its data, on activation and after every
 * notifyDataSetChanged; LiveData does not compare values, so observers are told each time even
 * though the reference never changes.
 */
fun PagerAdapter.toLiveData(): LiveData<PagerAdapter?> =
    object : LiveData<PagerAdapter?>() {

        private val observer = object : DataSetObserver() {

            override fun onChanged() {
                value = this@toLiveData
            }
        }

        override fun onActive() {
            super.onActive()
            // Set on activation so a newly attached observer sees the adapter even if no change
            // happened while inactive.
            value = this@toLiveData
            this@toLiveData.registerDataSetObserver(observer)
        }

        override fun onInactive() {
            super.onInactive()
            this@toLiveData.unregisterDataSetObserver(observer)
        }
    }

/**
 * Starts with the current item when created and refreshes it on activation, because the page may
 * have changed while no listener was registered; scroll events are ignored and only selections
 * update the value.
 */
fun ViewPager.pageChanges(): LiveData<Int?> =
    object : LiveData<Int?>(currentItem), ViewPager.OnPageChangeListener {

        override fun onActive() {
            super.onActive()
            value = currentItem
            addOnPageChangeListener(this)
        }

        override fun onInactive() {
            super.onInactive()
            removeOnPageChangeListener(this)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            value = position
        }

    }

/**
 * Each LiveData value, null included, is wrapped in Nullable because RxJava 2 streams cannot carry
 * null items. Subscribing and disposing both run on the main thread, since observeForever and
 * removeObserver must be called there.
 */
fun <T> LiveData<T>.toObservable(): Observable<Nullable<T>> =
    Observable
        .create<Nullable<T>> { emitter ->
            val observer = Observer<T> {
                emitter.onNext(Nullable(it))
            }
            observeForever(observer)
            // Disposing the subscription removes the observer; without it the forever-observer
            // would stay registered.
            emitter.setCancellable {
                removeObserver(observer)
            }
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread())

/**
 * Forwards a value only when selector gives a result different from the previous one, comparing
 * with equals; the first value is always forwarded, even when its selector result is null.
 */
fun <T : Any?, R : Any?> LiveData<T>.distinctBy(
    selector: ((T) -> R)
): LiveData<T> = MediatorLiveData<T>().also {

    it.addSource(this@distinctBy, object : Observer<T> {

        private var isInitialized = false
        private var previousValue: R? = null

        override fun onChanged(value: T) {
            // The flag, not previousValue, marks the first value, because previousValue starts as
            // null and a selector may also return null.
            val wasInitialized = isInitialized
            if (!wasInitialized) {
                isInitialized = true
            }
            val newValue = selector(value)
            if (!wasInitialized || newValue != previousValue) {
                previousValue = newValue
                // postValue delivers on the main thread later, and if several values are posted
                // before it runs, only the last one reaches observers.
                it.postValue(value)
            }

        }

    })
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = distinctBy { it }

/**
 * Walks up the parent chain; false when the view is the container itself, is detached, or reaches
 * a parent that is not a View.
 */
fun View?.inside(container: ViewGroup): Boolean {
    if (this == null) return false
    val parent = parent ?: return false
    if (parent === container) return true
    return (parent as? View)?.inside(container) ?: false
}

/**
 * Returns at once if the first child takes focus; otherwise retries every 300 ms until it does,
 * with no limit on attempts.
 */
fun ViewGroup.focusOnFirstView() {
    if (getChildAt(0)?.requestFocus() == true) return
    // Catch another case when view is not in layout and can not be focused
    getTag(R.id.tag_runnable)
        ?.let { it as? Runnable }
        ?.let { removeCallbacks(it) }
    // The runnable re-posts itself, so it keeps running until focus succeeds or a later call
    // removes it through the tag.
    val runnable =
        object : Runnable {
            override fun run() {
                val focused = getChildAt(0)?.requestFocus() ?: false
                if (!focused) {
                    postDelayed(this, 300L)
                }
            }
        }
    setTag(R.id.tag_runnable, runnable)
    postDelayed(runnable, 300L)
}

/**
 * Scrolls to the position and hands over the item view once its view holder exists; a negative
 * position does nothing. The holder often appears only after the next layout, so the lookup
 * retries every 100 ms with no limit, storing the retry under the same tag that focusOnFirstView
 * uses.
 */
fun RecyclerView.findViewForAdapterPosition(position: Int, onViewFound: ((View) -> Unit)) {
    if (position < 0) return
    scrollToPosition(position)
    findViewHolderForAdapterPosition(position)
        ?.itemView
        .also {
            (getTag(R.id.tag_runnable) as? Runnable)
                ?.let { runnable -> this@findViewForAdapterPosition.removeCallbacks(runnable) }
            if (it != null) {
                onViewFound(it)
            } else {
                Runnable {
                    findViewForAdapterPosition(position, onViewFound)
                }.also { runnable -> setTag(R.id.tag_runnable, runnable) }
                    .let { runnable -> this@findViewForAdapterPosition.postDelayed(runnable, 100L) }
            }
        }
}

fun String.fromHtml(): CharSequence =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }

/**
 * Sums each character code times 37 plus its one-based index times 41, starting at 37; null gives
 * 0 and the empty string 37. For "ab": 37 + (97*37 + 41) + (98*37 + 82) = 7375. Different strings
 * can give the same id.
 */
fun String?.toId(): Long {
    if (this == null) return 0L
    var result: Long = 37
    for ((index, element) in this.withIndex()) {
        result += element.code * 37 + (index + 1) * 41
    }
    return result
}

/**
 * Sets only the last upstream value after duration ms pass with no newer one; with duration 300
 * and values at 0 and 100 ms, only the second arrives, at 400 ms. Upstream is observed only while
 * this LiveData is active.
 */
fun <T> LiveData<T>.debounce(duration: Long): LiveData<T> = object : LiveData<T>(), Observer<T> {
    val handler = Handler(Looper.getMainLooper())
    var runnable: Runnable?

    init {
        runnable = null
    }

    override fun onActive() {
        super.onActive()
        this@debounce.observeForever(this)
    }

    // Cancelling the pending runnable first is what drops the older value; the new runnable
    // replaces it.
    override fun onChanged(t: T) {
        runnable?.let {
            handler.removeCallbacks(it)
        }

        runnable = Runnable {
            value = t
        }.also {
            handler.postDelayed(
                it,
                duration
            )
        }
    }

    // A value still waiting when the last observer leaves is discarded, not delivered later.
    override fun onInactive() {
        super.onInactive()
        this@debounce.removeObserver(this)
        runnable?.let {
            handler.removeCallbacks(it)
        }
    }
}

/**
 * Navigates only when the current destination defines the action id; otherwise, or with no current
 * destination, nothing happens and no exception is thrown.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

/**
 * Navigates only when the controller is still at currentDestinationId, so a repeated call after
 * navigation has already moved on is ignored.
 */
fun NavController.safeNavigate(currentDestinationId: Int, id: Int, args: Bundle? = null) {
    currentDestination?.id?.takeIf { currentDestinationId == it }
        ?.also {
            navigate(
                id,
                args
            )
        }
}

inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> {
    // An absent arguments bundle is replaced by an empty one, so NavArgsLazy always receives a
    // Bundle.
    return NavArgsLazy(Args::class) {
        arguments ?: Bundle()
    }
}

/**
 * Two different PlaybackFragment types are checked, one imported and one named in full.
 */
fun Fragment.isPlayback(): Boolean =
    this is PlaybackFragment
        || this is AbstractMultiScreenFragment
        || this is com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
        || this is MultiStateVideoFragment
        || this is AbstractEPGFragment

fun View.getGlobalFocusLiveData(): LiveData<Pair<View?, View?>> =
    object : LiveData<Pair<View?, View?>>(), ViewTreeObserver.OnGlobalFocusChangeListener {

        override fun onInactive() {
            super.onInactive()
            viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        }

        override fun onActive() {
            super.onActive()
            viewTreeObserver.addOnGlobalFocusChangeListener(this)
            // Emits the current focus as (null, focused view) on activation; findFocus searches
            // only this view and its descendants.
            onGlobalFocusChanged(null, findFocus())
        }

        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            value = oldFocus to newFocus
        }

    }

/**
 * Values that fail condition are dropped, so the result keeps whatever value passed last.
 */
fun <T : Any> LiveData<T>.filter(condition: ((T) -> Boolean)): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        result.addSource(this@filter) {
            if (condition(it)) {
                result.value = it
            }
        }
    }

/**
 * Has no value until it becomes active; the listener is added before the current item is read, so
 * a selection made in between is still reported.
 */
fun ViewPager.getCurrentItemLiveData(): LiveData<Int?> =
    object : LiveData<Int?>(), ViewPager.OnPageChangeListener {

        override fun onActive() {
            super.onActive()
            this@getCurrentItemLiveData.addOnPageChangeListener(this)
            value = this@getCurrentItemLiveData.currentItem
        }

        override fun onInactive() {
            super.onInactive()
            this@getCurrentItemLiveData.removeOnPageChangeListener(this)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            value = position

        }
    }

/**
 * Unlike containsView, only descendants count; the group itself gives false.
 */
fun ViewGroup.has(view: View?): Boolean {
    if (view == null) return false
    return (0 until childCount)
        .mapNotNull { getChildAt(it) }
        .any { it == view || (it as? ViewGroup)?.has(view) == true }
}

/**
 * The return inside the inline lambda leaves the whole function with the first matching index;
 * with no match it gives defaultIndex instead of -1.
 */
inline fun <T> Iterable<T>.indexOfFirstOrDefault(defaultIndex: Int, block: (T) -> Boolean): Int {
    forEachIndexed { index, item ->
        if (block(item)) return index
    }
    return defaultIndex
}

/**
 * The property getter of context above already has the JVM signature getContext(AndroidViewModel),
 * so this function needs another JVM name to avoid the clash.
 */
@JvmName("applicationContextOf")
fun AndroidViewModel.getContext(): Context = context

/**
 * Renamed for the same reason: its getter would clash with getGlobalFocusLiveData(View).
 */
@get:JvmName("globalFocusLiveDataOf")
val View.globalFocusLiveData: LiveData<Pair<View?, View?>>
    get() = getGlobalFocusLiveData()

/**
 * Pairs the latest values of both sources, nulls included, once each source has delivered one.
 */
operator fun <T, R> LiveData<T>.plus(other: LiveData<R>): LiveData<Pair<T, R>> =
    MediatorLiveData<Pair<T, R>>().also { result ->
        var hasFirst = false
        var hasSecond = false
        // Both flags start false, so nothing is emitted until each source has delivered at least
        // once; the other side is read through its current value, cast without a check.
        result.addSource(this) {
            hasFirst = true
            @Suppress("UNCHECKED_CAST")
            if (hasSecond) result.value = it to (other.value as R)
        }
        result.addSource(other) {
            hasSecond = true
            @Suppress("UNCHECKED_CAST")
            if (hasFirst) result.value = (this.value as T) to it
        }
    }

/**
 * The functions of this file for callers that name the file, as in FutureUtils.switchMap(source)
 * { ... }.
 */
object FutureUtils {

    /**
     * Renamed so its JVM getter does not clash with getContext(model) below.
     */
    @get:JvmName("contextOf")
    val AndroidViewModel.context: Context
        get() = getApplication<Application>().applicationContext

    @JvmStatic
    fun getContext(model: AndroidViewModel): Context = model.context

    @JvmStatic
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = source.distinctBy { it }

    @JvmStatic
    fun <T, R> distinctBy(source: LiveData<T>, selector: (T) -> R): LiveData<T> = source.distinctBy(selector)

    /**
     * Unlike the extension switchMap, the mapper here must return a LiveData<R> exactly and is
     * passed to Transformations unchanged.
     */
    @JvmStatic
    fun <T, R> switchMap(source: LiveData<T>, mapper: (T) -> LiveData<R>): LiveData<R> =
        Transformations.switchMap(source, mapper)

    @JvmStatic
    fun <T : Any> filter(source: LiveData<T>, condition: (T) -> Boolean): LiveData<T> = source.filter(condition)

    @JvmStatic
    fun getGlobalFocusLiveData(view: View): LiveData<Pair<View?, View?>> = view.getGlobalFocusLiveData()

    @JvmStatic
    fun pageChanges(pager: ViewPager): LiveData<Int?> = pager.pageChanges()

    @JvmStatic
    fun has(group: ViewGroup, view: View?): Boolean = group.has(view)

    /**
     * Uses Any as the type argument, so callers get Class<*> and must cast it themselves.
     */
    @JvmStatic
    fun getGenericType(obj: Any): Class<*> = obj.getGenericType<Any>()

    @JvmStatic
    fun <T> indexOfFirstOrDefault(items: Iterable<T>, defaultIndex: Int, block: (T) -> Boolean): Int =
        items.indexOfFirstOrDefault(defaultIndex, block)

    @JvmStatic
    fun toId(value: String?): Long = value.toId()

    @JvmStatic
    fun findViewForAdapterPosition(recyclerView: RecyclerView, position: Int, onViewFound: (View) -> Unit) =
        recyclerView.findViewForAdapterPosition(position, onViewFound)

    @JvmStatic
    fun safeNavigate(navController: NavController, direction: NavDirections) = navController.safeNavigate(direction)

    @JvmStatic
    fun safeNavigate(navController: NavController, currentDestinationId: Int, id: Int, args: Bundle? = null) =
        navController.safeNavigate(currentDestinationId, id, args)

    @JvmStatic
    fun fromHtml(text: String): CharSequence = text.fromHtml()

    @JvmStatic
    fun getTitle(method: AuthMethod, context: Context): CharSequence? = method.getTitle(context)

    @JvmStatic
    fun getIcon(method: AuthMethod, context: Context): Drawable? = method.getIcon(context)

    @JvmStatic
    fun isPlayback(fragment: Fragment): Boolean = fragment.isPlayback()
}
