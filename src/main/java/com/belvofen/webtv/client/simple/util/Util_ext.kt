/*
 * Gathers Android, RxJava and LiveData extension helpers: context conveniences for restarting,
 * drawables, toasts and the soft keyboard, a rating-to-badge lookup, and bridges that turn RxJava
 * streams into LiveData. Most of these bridges subscribe upstream only while the LiveData has
 * active observers, and drop the subscription when it goes inactive. The multi-source `observe`
 * overloads and `plus` join two or three LiveData sources, cache the latest values, and emit only
 * once the other sources have values. `liveUrls` rewrites playlist URLs, and `reflectionProperty`
 * backs a property with a same-named field read by reflection.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MpaaRating
import com.belvofen.webtv.client.simple.util.ui.view.convert

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.regex.Pattern

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.text.Regex

/**
 * Returns the default for null, empty or whitespace-only strings; for example "  " gives
 * defaultValue.toString().
 */
fun String?.ifNullOrBlank(defaultValue: CharSequence): String =
    if (this == null || isBlank()) defaultValue.toString() else this

/**
 * The three flags clear the existing task so the launcher activity starts fresh; if the package
 * has no launch intent, nothing happens.
 */
fun Context.restartApplication() {
    packageManager.getLaunchIntentForPackage(packageName)?.apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(this)
    }
}

/**
 * On API 21+ the leanback (TV) launcher intent is preferred and the regular one is the fallback;
 * returns null when neither exists.
 */
fun PackageManager.supportGetLaunchIntentForPackage(packageName: String): Intent? {
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getLeanbackLaunchIntentForPackage(packageName) ?: getLaunchIntentForPackage(packageName)
    } else
        getLaunchIntentForPackage(packageName)
    // When intent is null, the elvis returns null before addFlags is ever reached; NEW_TASK lets
    // the intent start from a non-activity context.
    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ?: return null
    return intent
}

/**
 * Width and height default to 0 and are passed to convert unchanged; the result is null when the
 * resource can't be resolved.
 */
fun Context.getDrawableCompat(
    @DrawableRes drawableResId: Int,
    desiredWidth: Int = 0,
    desiredHeight: Int = 0
): Drawable? =
    AppCompatResources.getDrawable(this, drawableResId)?.convert(resources, desiredWidth, desiredHeight)

/**
 * A BitmapDrawable returns its own bitmap, not a new one. Any other drawable is rendered onto a
 * new ARGB_8888 bitmap at its intrinsic size; drawables reporting no size (width or height ≤ 0)
 * get 1×1.
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }

    val bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    // Setting the bounds is needed so draw() fills the canvas, and it changes this drawable's
    // bounds as a side effect.
    setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
    draw(canvas)
    return bitmap
}

fun Context.toast(message: CharSequence, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, length).show()
}

fun Context.toast(@StringRes messageResId: Int, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, messageResId, length).show()
}

fun toast(context: Context, message: CharSequence) = context.toast(message)

fun toast(context: Context, @StringRes messageResId: Int) = context.toast(messageResId)

fun EditText.showKeyboard() {
    // Focus is requested first because the input method manager shows the keyboard for the focused
    // view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to the content view when nothing has focus, so a window token is still available.
    imm.hideSoftInputFromWindow((currentFocus ?: findViewById(android.R.id.content)).windowToken, 0)
}

/**
 * Ratings without a badge fall through to null.
 */
fun MpaaRating.getImageDrawable(context: Context) = when (this) {
    MpaaRating.G -> context.getDrawableCompat(R.drawable.g)
    MpaaRating.PG -> context.getDrawableCompat(R.drawable.pg)
    MpaaRating.R -> context.getDrawableCompat(R.drawable.r)
    MpaaRating.NC_17 -> context.getDrawableCompat(R.drawable.nc_17)
    MpaaRating.PG_13 -> context.getDrawableCompat(R.drawable.pg_13)
    else -> null
}

/**
 * lazy delays the provider lookup until first access, after the fragment is attached; global
 * scopes the ViewModel to the activity so sibling fragments share one instance, and activity!!
 * throws if the fragment is detached.
 */
inline fun <reified M : ViewModel> Fragment.viewModel(global: Boolean = false) = lazy {
    if (global)
        ViewModelProvider(activity!!).get(M::class.java)
    else
        ViewModelProvider(this).get(M::class.java)
}

/**
 * The forever observer in init makes this LiveData active at construction, so the upstream
 * subscription starts immediately and onChange sees every value.
 */
fun <T> Observable<T>.toMutableLiveData(onChange: (T) -> Unit = {}): MutableLiveData<T> = object : MutableLiveData<T>() {
    private var disposable: Disposable? = null

    init {
        observeForever {
            onChange(it)
        }
    }

    override fun onActive() {
        super.onActive()
        // Disposing first keeps at most one upstream subscription alive across repeated
        // activations.
        disposable?.dispose()
        // postValue is used because emissions may arrive off the main thread; several posts made
        // before the main thread runs collapse to the last one.
        disposable = subscribe { postValue(it) }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }
}

/**
 * The Single is subscribed again on each inactive-to-active transition, so its work reruns each
 * time.
 */
fun <T> Single<T>.toLiveData(): LiveData<T> = object : LiveData<T>() {
    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()
        disposable?.dispose()
        disposable = subscribe { value ->
            postValue(value)
        }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }
}

fun <T> Observable<T>.toLiveData(): LiveData<T> = object : LiveData<T>() {
    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()
        disposable?.dispose()
        disposable = subscribe {
            postValue(it)
        }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }
}

/**
 * Milliseconds are truncated to whole seconds; for example 1500 ms gives 1.
 */
val Date.unixTime get() = time / 1000

/**
 * JvmName avoids a JVM signature clash with the unixTime property getter.
 */
@JvmName("unixTimeOf")
fun Date.getUnixTime() = unixTime

fun bundleOf(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)

fun <T> LiveData<T>.observe(owner: LifecycleOwner, onNext: (T) -> Unit) =
    this.observe(owner, Observer(onNext))

/**
 * JvmName avoids a clash with the extension above, which compiles to the same JVM signature.
 */
@JvmName("observeOf")
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, onNext: (T) -> Unit) = liveData.observe(owner, onNext)

/**
 * Both observers share the captured latest values. For example, if liveData1 emits 1, nothing
 * fires; if liveData2 then emits "a", onNext(1, "a") fires; if liveData1 then emits 2, onNext(2,
 * "a") fires.
 */
inline fun <reified T, reified R> LifecycleOwner.observe(
    liveData1: LiveData<T>,
    liveData2: LiveData<R>,
    crossinline onNext: (firstValue: T, secondValue: R) -> Unit
) {
    var firstValue: T? = null
    var secondValue: R? = null

    liveData1.observe(this) { value ->
        firstValue = value
        // The is-check both skips the call until the other source has emitted and smart-casts from
        // R? to R.
        secondValue.let { second -> if (second is R) onNext(value, second) }
    }

    liveData2.observe(this) { value ->
        secondValue = value
        firstValue.let { first -> if (first is T) onNext(first, value) }
    }
}

// Points segment-indexed live playlists at their "-now" variant
val MediaStream.liveUrls: Set<String>
    get() = urls.toMutableList().apply {
        // For example, ".../index-3-12.m3u8" becomes ".../index-3-now.m3u8": the first "-3" can't
        // match, so the replacement hits "-12.m3u8". Rewritten URLs that end up equal collapse in
        // the resulting set.
        forEachIndexed { index, url ->
            if (Pattern.compile("/index-[0-9]+-[0-9]+.m3u8").matcher(url).find()) {
                val new = url.replaceFirst(Regex("-[0-9]+.m3u8"), "-now.m3u8")
                set(index, new)
            }
        }
    }.toSet()

/**
 * This is the same caching scheme as the two-source overload; onNext fires only once all three
 * sources have emitted.
 */
inline fun <reified T, reified R, reified S> LifecycleOwner.observe(
    liveData1: LiveData<T>,
    liveData2: LiveData<R>,
    liveData3: LiveData<S>,
    crossinline onNext: (firstValue: T, secondValue: R, thirdValue: S) -> Unit
) {
    var firstValue: T? = null
    var secondValue: R? = null
    var thirdValue: S? = null

    liveData1.observe(this) { value ->
        firstValue = value
        val second = secondValue
        val third = thirdValue
        if (second is R && third is S) onNext(value, second, third)
    }
    liveData2.observe(this) { value ->
        secondValue = value
        val first = firstValue
        val third = thirdValue
        if (first is T && third is S) onNext(first, value, third)
    }
    liveData3.observe(this) { value ->
        thirdValue = value
        val first = firstValue
        val second = secondValue
        if (first is T && second is R) onNext(first, second, value)
    }
}

/**
 * `live += x` posts asynchronously, so live.value doesn't reflect x immediately afterwards.
 */
operator fun <T> MutableLiveData<T>.plusAssign(value: T) {
    postValue(value)
}

/**
 * Each source pairs its new value with the other source's current value rather than a cached one;
 * MediatorLiveData observes the sources only while it is itself active.
 */
operator fun <T, R> LiveData<T>.plus(liveData: LiveData<R>): LiveData<Pair<T, R>> {
    val live = MediatorLiveData<Pair<T, R>>()

    live.addSource(this) { first ->
        kotlin.runCatching {
            // return@addSource leaves the callback without touching live while the other side is
            // still null.
            val nonNullSecond = liveData.value ?: return@addSource
            first to nonNullSecond
        }.onSuccess { live.value = it }
    }

    live.addSource(liveData) { second ->
        kotlin.runCatching {
            val nonNullFirst = this.value ?: return@addSource
            nonNullFirst to second
        }.onSuccess { live.value = it }
    }

    return live
}

/**
 * Each access reads or writes the field of className whose name equals the delegated property's
 * name, on thisRef. getDeclaredField finds only fields declared directly on that class, and a
 * missing class or field throws.
 */
inline fun <reified T> reflectionProperty(className: String): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        Class.forName(className).getDeclaredField(property.name).apply {
            // Making the field accessible is what allows private fields to be read and written.
            if (!isAccessible) isAccessible = true
        }.let { it.get(thisRef) as T }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        Class.forName(className).getDeclaredField(property.name).apply {
            if (!isAccessible) isAccessible = true
        }.set(thisRef, value)
    }
}
