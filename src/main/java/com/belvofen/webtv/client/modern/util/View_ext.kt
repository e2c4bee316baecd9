package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.leanback.media.PlaybackBaseControlGlue
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins

/**
 * Errors go to RxJavaPlugins, the same path an unhandled subscribe error takes.
 */
fun <T, V : View> V.bind(observable: Observable<out T>, onNext: (V, T) -> Unit) =
    bind(observable, onNext) { _, e ->
        RxJavaPlugins.onError(OnErrorNotImplementedException(e))
    }

fun <T, V : View> V.bind(observable: Observable<out T>, onNext: (V, T) -> Unit, onError: (V, Throwable) -> Unit) =
    bind(observable, onNext, onError) {}

fun <T, V : View> V.bind(
    observable: Observable<out T>, onNext: (V, T) -> Unit, onError: (V, Throwable) -> Unit, onComplete: (V) -> Unit
) {
    (getTag(R.id.tag_listener) as? View.OnAttachStateChangeListener)?.also {
        // The previous subscription is disposed and its listener removed, so only the latest
        // binding drives the view.
        it.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(it)
    }

    val listener = object : View.OnAttachStateChangeListener {
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(view: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(view: View) {
            // Attaching twice without a detach in between must not leave two live subscriptions.
            disposable?.dispose()
            disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext.invoke(this@bind, it) }, { onError.invoke(this@bind, it) }) {
                    onComplete.invoke(this@bind)
                }
        }

    }

    setTag(R.id.tag_listener, listener)
    addOnAttachStateChangeListener(listener)

    // The listener fires only on later attach or detach events, so the current state is applied
    // here; a view that is already attached subscribes at once.
    if (ViewCompat.isAttachedToWindow(this))
        listener.onViewAttachedToWindow(this)
    else
        listener.onViewDetachedFromWindow(this)
}

/**
 * The same binding for callers that write the handler with the view as its receiver.
 */
@JvmName("bindWithReceiver")
fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit) =
    bind(observable) { view: V, value: T -> view.onNext(value) }

@JvmName("bindWithReceiver")
fun <T, V : View> V.bind(flowable: Flowable<T>, onNext: V.(T) -> Unit) =
    bind(flowable) { view: V, value: T -> view.onNext(value) }

fun <T, V : View> V.bind(flowable: Flowable<out T>, onNext: (V, T) -> Unit) =
    bind(flowable, onNext) { _, e ->
        RxJavaPlugins.onError(OnErrorNotImplementedException(e))
    }

fun <T, V : View> V.bind(flowable: Flowable<out T>, onNext: (V, T) -> Unit, onError: (V, Throwable) -> Unit) =
    bind(flowable, onNext, onError) {}

fun <T, V : View> V.bind(
    flowable: Flowable<out T>, onNext: (V, T) -> Unit, onError: (V, Throwable) -> Unit, onComplete: (V) -> Unit
) {
    (getTag(R.id.action_container) as? View.OnAttachStateChangeListener)?.also {
        it.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(it)
    }

    val listener = object : View.OnAttachStateChangeListener {
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(view: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(view: View) {
            disposable?.dispose()
            disposable = flowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext.invoke(this@bind, it) }, { onError.invoke(this@bind, it) }) {
                    onComplete.invoke(this@bind)
                }
        }

    }

    setTag(R.id.action_container, listener)
    addOnAttachStateChangeListener(listener)

    if (ViewCompat.isAttachedToWindow(this))
        listener.onViewAttachedToWindow(this)
    else
        listener.onViewDetachedFromWindow(this)
}

fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = placeholderDrawable,
    onLoadCompleteListener: (Throwable?) -> Unit = {}
) {
    val picasso = Picasso.get()
    // Any pending load into this view is cancelled first, so a slower earlier request cannot
    // overwrite the new image.
    picasso.cancelRequest(this)
    if (url.isNullOrBlank())
        // A null or blank url shows the error resource, which defaults to the placeholder.
        setImageResource(error)
    else
        picasso.load(url)
            .resize(0, Int.SIZE_BYTES*100)
            .onlyScaleDown()
            .run {
                // A resource id takes priority over a drawable; when neither is given the request
                // is left unchanged.
                if (placeholder != 0) placeholder(placeholder)
                else placeholderDrawable?.let { placeholder(it) } ?: this
            }.run {
                if (error != 0) error(error)
                else errorDrawable?.let { error(it) } ?: this
            }.into(this, object : Callback {
                override fun onSuccess() = onLoadCompleteListener(null)
                override fun onError(e: Exception) = onLoadCompleteListener(e)
            })
}

fun GlowCardView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = placeholderDrawable,
    onLoadCompleteListener: (Throwable?) -> Unit = {}
) = imageView.loadUrl(url, placeholder, placeholderDrawable, error, errorDrawable, onLoadCompleteListener)

fun Target.setImageUrl(
    context: Context,
    url: String?,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int = placeholder
) {
    val placeholderDrawable = context.getDrawableCompat(placeholder)
    val errorDrawable = context.getDrawableCompat(error)
    val picasso = Picasso.get()
    if (url.isNullOrBlank())
        // A blank url reports failure to the target with the error drawable and does not start a
        // request.
        onBitmapFailed(NullPointerException("url is null or blank"), errorDrawable)
    else
        picasso.load(url).placeholder(placeholderDrawable!!).error(errorDrawable!!).into(this)
}

fun PlaybackBaseControlGlue<*>.setArtUrl(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int = placeholder) {
    // A new target wraps the glue on every call, so cancelRequest matches a pending request only
    // if PlayerGlueTarget equality compares the glue.
    val target = PlayerGlueTarget(this)
    val picasso = Picasso.get()
    picasso.cancelRequest(target)
    if (url.isNullOrBlank())
        art = context.getDrawableCompat(placeholder)
    else
        picasso.load(url).placeholder(placeholder).error(error).into(target)
}

fun <V: View> V.startAnimation(@AnimRes animResId: Int, onAnimationEnd: V.() -> Unit = {}) {
    // Any running animation is cleared first, so it cannot call its own end callback after this
    // one starts.
    clearAnimation()
    startAnimation(AnimationUtils.loadAnimation(context, animResId).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) { this@startAnimation.onAnimationEnd() }
            override fun onAnimationStart(animation: Animation) = Unit
        })
    })
}

inline fun <reified P : ViewGroup.LayoutParams> View.changeLayoutParams(action: P.() -> Unit) {
    // The params are reassigned so the view requests a new layout. The cast throws if the params
    // are not of type P.
    layoutParams = layoutParams.apply { action.invoke(this as P) }
}

/**
 * @receiver TextView
 * @return true if all text lines fit to view size, false otherwise
 */
fun TextView.isTextFits(): Boolean {
    // The comparison is strict: 3 lines of 20 px fit a height of 61 but not 60.
    return lineCount * lineHeight < height
}
