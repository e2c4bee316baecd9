/*
 * Extension helpers for Android views: RxJava subscriptions tied to a view's window attachment,
 * one-shot tree-observer callbacks, animated show and hide, focus requests retried through the
 * view's message queue, and debounced or deduplicated text and scroll listeners. Per-view state
 * lives in tags: the CompositeDisposable under R.id.disposeables, a pending focus retry under
 * R.id.tag_runnable and the current repeating task under R.id.runnable. A new call on the same
 * view replaces the runnable stored by an earlier one.
 */
package com.belvofen.webtv.client.simple.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Creates the CompositeDisposable on first use and stores it in a tag, so later calls reuse it
 * until unbindAll drops it.
 */
private val View.disposeables: CompositeDisposable
	get() = (getTag(R.id.disposeables) as? CompositeDisposable) ?: CompositeDisposable().apply {
		setTag(R.id.disposeables, this);
	};

/**
 * Disposes every handle that bind registered on this view, then clears the tag so the next bind
 * starts a new container.
 */
fun View.unbindAll() {
	disposeables.clear()
	setTag(R.id.disposeables, null)
}

/**
 * Overload without a completion handler; it delegates with an empty lambda.
 */
fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit, onError: V.(Throwable) -> Unit) = bind(observable, onNext, onError) {};

/**
 * The subscription lives only while the view is attached: attaching subscribes with delivery on
 * the main thread, and detaching disposes it. An error or completion removes the listener, which
 * ends the binding. The returned handle is added to the view's CompositeDisposable so unbindAll
 * can cancel it.
 */
fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit, onError: V.(Throwable) -> Unit, onComplete: V.() -> Unit): Disposable {
	val listener = object : View.OnAttachStateChangeListener {

		var disposable: Disposable? = null;

		override fun onViewAttachedToWindow(v: View) {
			// Disposing first keeps at most one live subscription if attach is reported twice.
			disposable?.dispose();
			disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(
				{ onNext(this@bind, it) },
				{
					onError(this@bind, it)
					this@bind.removeOnAttachStateChangeListener(this)
				},
				{
					onComplete(this@bind);
					this@bind.removeOnAttachStateChangeListener(this);
				}
			);
		}

		override fun onViewDetachedFromWindow(v: View) {
			// Пока View откреплена от окна, подписка не держится; при повторном прикреплении она создаётся заново.

			disposable?.dispose();
			disposable = null;
		}

	};
	addOnAttachStateChangeListener(listener);
	// The listener only reacts to later attach events, so a view that is already attached is
	// subscribed right away.
	if (ViewCompat.isAttachedToWindow(this)) {
		listener.onViewAttachedToWindow(this);
	}

	return object : Disposable {

		init {
			disposeables.add(this);
		}

		override fun isDisposed(): Boolean {
			// Reports disposed while the view is detached, because no subscription exists then.
			return listener.disposable?.isDisposed ?: true;
		}

		override fun dispose() {
			listener.disposable?.dispose();
			this@bind.removeOnAttachStateChangeListener(listener);
		}
	}
}

/**
 * Returns early when the view is already visible or has any animation set, so repeated calls do
 * not restart it.
 */
fun View.show(animResId: Int) {
	if (visibility == View.VISIBLE || animation != null) {
		return;
	}
	visibility = View.VISIBLE;
	startAnimation(AnimationUtils.loadAnimation(context, animResId));
}

/**
 * Visibility becomes INVISIBLE only in onAnimationEnd, so the view stays drawn while it animates
 * out and keeps its layout space afterwards.
 */
fun View.hide(animResId: Int) {
	if (visibility != View.VISIBLE || animation != null) {
		return;
	}
	val animation = AnimationUtils.loadAnimation(context, animResId);
	animation.setAnimationListener(object : Animation.AnimationListener {
		override fun onAnimationRepeat(p0: Animation?) {}

		override fun onAnimationEnd(p0: Animation?) {
			visibility = View.INVISIBLE;
		}

		override fun onAnimationStart(p0: Animation?) {}

	});
	startAnimation(animation);
}

/**
 * Runs listener once, just before the next draw, and then removes itself; returning true lets that
 * draw go ahead.
 */
fun <V : View> V.onPreDraw(listener: (V) -> Unit) {
	val view = this
	viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
		override fun onPreDraw(): Boolean {
			viewTreeObserver.removeOnPreDrawListener(this);
			listener(view);
			return true;
		}
	});
}

/**
 * If the item view is not laid out yet, a runnable retries every 100 ms until focus succeeds,
 * replacing any earlier retry in R.id.tag_runnable. The result is true when focus is taken at once
 * or when the retry has been posted.
 */
fun RecyclerView.requestFocusOnItem(position: Int, smooth: Boolean = false): Boolean {
	if (smooth) {
		smoothScrollToPosition(position);
	} else {
		scrollToPosition(position);
	}

	var view: View? = layoutManager?.findViewByPosition(position);
	if (view != null && view.requestFocus()) {
		return true;
	}

	(getTag(R.id.tag_runnable) as? Runnable)?.let(this::removeCallbacks);

	val runnable: Runnable = object : Runnable {
		override fun run() {
			view = layoutManager?.findViewByPosition(position);
			if (view?.requestFocus() == true) {
				setTag(R.id.tag_runnable, null);
			} else {
				postDelayed(this, 100L);
			}
		}
	};

	setTag(R.id.tag_runnable, runnable);
	return post(runnable);
}

/**
 * Returns true at once when focus is held or granted. Otherwise it retries every delay ms (10 ms
 * by default) until requestFocus succeeds. It shares R.id.tag_runnable with requestFocusOnItem.
 */
fun View.postRequestFocus(delay: Long = 10L): Boolean {
	if (!isFocused && !requestFocus()) {
		(getTag(R.id.tag_runnable) as? Runnable)?.let(this::removeCallbacks);
		val runnable: Runnable = object : Runnable {
			override fun run() {
				try {
					if (!requestFocus()) {
						postDelayed(this, delay);
					}
				} catch (e: Throwable) {
					Log.d("RequestFocus", e.toString());
				}
			}
		};
		setTag(R.id.tag_runnable, runnable);
		return postDelayed(runnable, delay);
	}
	return true;
}

fun postRequestFocus(view: View) = view.postRequestFocus()

/**
 * Input is forced to upper case and capped at the length of the voucher_mask string, and a
 * MaskedFormatter built from that mask and its first character is attached.
 */
fun EditText.useVoucher() = context.getString(R.string.voucher_mask).let {
	filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(it.length));
	MaskedFormatter(it, it[0]).apply(this::addTextChangedListener);
};

/**
 * With a positive delay, each change cancels the pending action and posts a new one. For example,
 * keys typed 50 ms apart with a delay of 300 fire once, 300 ms after the last key. A delay of zero
 * or less calls action on every change.
 */
fun EditText.onTextChanged(delay: Long, action: (CharSequence) -> Unit) {
	addTextChangedListener(object : TextWatcher {

		private var actionRunnable: Runnable? = null;

		override fun afterTextChanged(s: Editable?) {}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			if (delay <= 0L) {
				action(s ?: "");
			} else {
				removeCallbacks(actionRunnable);
				actionRunnable = Runnable { action(s ?: ""); };
				postDelayed(actionRunnable, delay);
			}
		}

	});
}

/**
 * Runs action now and then again after every interval. For example, 2 SECONDS becomes a 2000 ms
 * delay. Once the tag points at a newer runnable, the old loop stops at the tag check.
 */
fun <V : View> V.postRepeating(interval: Long, timeUnit: TimeUnit, action: (V) -> Unit) {
	(getTag(R.id.runnable) as? Runnable)?.let(this::removeCallbacks);
	val runnable = object : Runnable {
		override fun run() {
			if (getTag(R.id.runnable) != this) {
				return;
			}
			action(this@postRepeating);
			postDelayed(this, TimeUnit.MILLISECONDS.convert(interval, timeUnit));
		}
	}
	setTag(R.id.runnable, runnable);
	post(runnable);
}

/**
 * When distinct is true, listener is called only if the string content differs from the last text
 * seen.
 */
fun EditText.onTextChanged(distinct: Boolean = false, emitCurrentValue: Boolean = false, listener: (CharSequence) -> Unit) {
	addTextChangedListener(object : TextWatcher {
		private var text: CharSequence? = null;

		override fun afterTextChanged(p0: Editable?) {

		}

		override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			if (!distinct) {
				listener(s ?: "");
			} else if (text?.toString() != s?.toString()) {
				listener(s ?: "");
			}
			text = s?.toString();
		}
	})
	// The text already in the field is passed once, before any change.
	if (emitCurrentValue) listener(text ?: "")
}

/**
 * Fires on every scroll event while the last item is on screen. For example, with 10 items, first
 * visible 6 and 4 children: 4 + 6 >= 10. Layout managers other than LinearLayoutManager are
 * ignored.
 */
fun RecyclerView.onScrollToEnd(listener: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return;
		if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount) {
			listener();
		}
	}
});

/**
 * Fires on every scroll event while item 0 is at least partly visible.
 */
fun RecyclerView.onScrollToStart(listener: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return;
		if (layoutManager.findFirstVisibleItemPosition() == 0) {
			listener();
		}
	}
});


/**
 * Waits for a layout pass that gives the view a nonzero width or height, removes itself, and posts
 * listener so it runs after that pass.
 */
fun <V : View> V.onGlobalLayout(listener: (V) -> Unit) = let { view -> viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		if (width == 0 && height == 0) {
			return;
		}
		post{ listener(view) };
		viewTreeObserver.removeOnGlobalLayoutListener(this);
	}
}) }

/**
 * Passes this RecyclerView to listener on every onScrolled callback and ignores the deltas.
 */
fun <T: RecyclerView> T.onScrolled(listener: (T) -> Unit) = let { view -> addOnScrollListener(object : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = listener(view);
}) }
