/*
 * Small helpers for the UI: translation by a fraction of the screen size, neighbour lookup in
 * iterables, scroll and animation listeners, day comparison of dates, error-to-empty Rx mapping,
 * styled-attribute reading and one-shot LiveData observation. The JvmName annotation fixes the
 * name of the Java class that holds these top-level functions.
 */
@file:JvmName("UtilsKt")

package com.belvofen.webtv.client.ellas.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.repository.util.toCalendar
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date

/**
 * Converts to Float and delegates to Convert.toPx.
 */
val Number.dp: Int
    inline get() = Convert.toPx(this.toFloat())

fun ViewPropertyAnimator.translationXPercent(percent: Float): ViewPropertyAnimator {
    // Uses the full display width from system resources, not the view's width, so 0.5 on a 1080 px
    // screen moves 540 px.
    val width = Resources.getSystem().displayMetrics.widthPixels
    return translationX(width * percent)
}

/**
 * Uses the full display height; 0.25 on a 1920 px screen moves 480 px.
 */
fun ViewPropertyAnimator.translationYPercent(percent: Float): ViewPropertyAnimator {
    val height = Resources.getSystem().displayMetrics.heightPixels
    return translationY(height * percent)
}

/**
 * Sets the translation at once instead of animating it, with the same screen-width scale.
 */
fun View.setTranslationXPercent(percent: Float) {
    val width = Resources.getSystem().displayMetrics.widthPixels
    translationX = width * percent
}

fun View.setTranslationYPercent(percent: Float) {
    val height = Resources.getSystem().displayMetrics.heightPixels
    translationY = height * percent
}

/**
 * Only the first match counts. For [a, b, c], matching b gives c and matching c gives null. On a
 * non-list iterable, count and elementAt walk the elements.
 */
inline fun <reified T> Iterable<T>.next(selector: (T) -> Boolean): T? {
    val index = indexOfFirst(selector)
    // Returns null when no element matches or the match is the last element, so it never reads
    // past the end.
    if (index < 0 || index >= count() - 1) return null
    return elementAt(index + 1)
}

/**
 * Matches by equals, so with duplicates the element after the first occurrence is returned.
 */
inline fun <reified T> Iterable<T>.next(current: T): T? {
    val index = indexOf(current)
    if (index < 0 || index >= count() - 1) return null
    return elementAt(index + 1)
}

/**
 * For [a, b, c], matching b gives a and matching a gives null.
 */
inline fun <reified T> Iterable<T>.prevous(selector: (T) -> Boolean): T? {
    val index = indexOfFirst(selector)
    // Returns null when nothing matches or the match is the first element.
    if (index <= 0) return null
    return elementAt(index - 1)
}

inline fun <reified T> Iterable<T>.prevous(current: T): T? {
    val index = indexOf(current)
    if (index <= 0) return null
    return elementAt(index - 1)
}

/**
 * The view is passed to the action, so callers need not capture it.
 */
fun <V : View> V.postDelayed(timeout: Long, action: (V) -> Unit) {
    postDelayed({ action(this) }, timeout)
}

/**
 * ObjectAnimator.ofInt with one value animates from the view's current scrollY to target. With
 * mode REVERSE the view scrolls back and forth; with RESTART it jumps back to the start each
 * cycle.
 */
fun scrollYAnimator(view: View, target: Int, timeDuration: Long, mode: Int): ObjectAnimator {
    return ObjectAnimator.ofInt(view, "scrollY", target).apply {
        // With auto-cancel on, starting another scrollY animator on the same view cancels this
        // one.
        setAutoCancel(true)
        duration = timeDuration
        repeatMode = mode
        interpolator = AccelerateDecelerateInterpolator()
        // Repeats forever, so this animation ends only when it is cancelled.
        repeatCount = ObjectAnimator.INFINITE
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}
            override fun onAnimationEnd(p0: Animator?) {}
            override fun onAnimationCancel(p0: Animator?) {
                // Cancelling resets the view to the top rather than leaving it mid-scroll.
                view.scrollY = 0
            }

            override fun onAnimationStart(p0: Animator?) {}
        })
    }
}

/**
 * Collects spanCount - reminder indices counting down from itemCount - reminder - 1; e.g. reminder
 * 1, itemCount 10, spanCount 3 gives [8, 7].
 */
fun indices(reminder: Int, itemCount: Int, spanCount: Int): Array<Int> {
    var indices: Array<Int> = emptyArray()
    var lastIndex = itemCount - reminder
    val gapWidth = spanCount - reminder
    // When spanCount is not larger than reminder the loop does not run and the array is empty;
    // e.g. reminder 3 and spanCount 3 gives [].
    IntArray(gapWidth) { it }.forEach {
        lastIndex--
        indices += lastIndex
    }
    return indices
}

fun <T> Observable<T>.nullableIfError(): Observable<Nullable<T>> {
    // Errors become an empty Nullable and the stream then completes instead of failing.
    return map { Nullable(it) }.onErrorReturn { Nullable() }
}

/**
 * Compares year, month and day in the default calendar and time zone.
 */
fun Date.isToday(): Boolean {
    val now = Calendar.getInstance()
    val date = this.toCalendar()
    return (now[Calendar.YEAR] == date[Calendar.YEAR]
            && now[Calendar.MONTH] == date[Calendar.MONTH]
            && now[Calendar.DAY_OF_MONTH] == date[Calendar.DAY_OF_MONTH])
}

/**
 * Both dates are read in the default time zone, so 23:30 and 00:10 of the next day are different
 * days.
 */
fun Date.isSameDay(date: Date?): Boolean {
    val current = Calendar.getInstance().also { it.timeInMillis = this.time }
    // A null argument is never the same day.
    val other = Calendar.getInstance().also { it.timeInMillis = (date ?: return false).time }
    return current[Calendar.YEAR] == other[Calendar.YEAR]
            && current[Calendar.MONTH] == other[Calendar.MONTH]
            && current[Calendar.DAY_OF_MONTH] == other[Calendar.DAY_OF_MONTH]

}

/**
 * Android's Animation holds a single listener, so this replaces any listener set earlier. Unused
 * callbacks default to no-ops, and the receiver is returned for chaining.
 */
inline fun <A : Animation> A.listener(
    crossinline onStart: () -> Unit = {},
    crossinline onEnd: () -> Unit = {},
    crossinline onRepeat: () -> Unit = {}
): A {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {
            onStart()
        }

        override fun onAnimationEnd(p0: Animation?) {
            onEnd()
        }

        override fun onAnimationRepeat(p0: Animation?) {
            onRepeat()
        }
    })
    return this
}

/**
 * Negates each comparison, so equal elements still compare as 0.
 */
fun <T> Comparator<T>.reverse(): Comparator<T> {
    return Comparator { left, right -> -compare(left, right) }
}

inline fun AttributeSet.use(context: Context, attrId: IntArray, block: (attr: TypedArray) -> Unit) {
    context.obtainStyledAttributes(this, attrId).apply {
        block(this)
        // The TypedArray is recycled only after block returns; if block throws, recycle is
        // skipped.
        recycle()
    }
}

/**
 * Returns null both for a null receiver and for a value that is not an R.
 */
inline fun <reified R> Any?.cast(): R? {
    return this as? R
}

/**
 * Returns false when the view has no parent or its parent is not a ViewGroup.
 */
inline fun View.detachFromParent(): Boolean {
    val current = parent as? ViewGroup ?: return false
    current.removeView(this)
    return true
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, onNext: (T) -> Unit) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            onNext(t)
            // Removed after the first value, so onNext runs at most once; nothing is delivered if
            // no value arrives.
            removeObserver(this)
        }
    })
}
