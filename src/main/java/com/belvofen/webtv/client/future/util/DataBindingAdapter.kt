/*
 * Data-binding adapters that let layout XML set images, text, dates, input masks, focus behaviour,
 * sizes and pager state on views. The image adapters accept several source types (resource id,
 * bitmap, drawable, URL string, Uri, File, App) and send each one either to a direct setter or to
 * Picasso, cancelling earlier requests first so a reused view does not show a stale image. Several
 * adapters store what they install (a target, a watcher, a runnable, a listener or a view) in a
 * view tag, so the next binding can remove it before adding a replacement. The currentItem
 * adapters form a two-way binding pair, and two Picasso Target classes deliver loaded bitmaps to
 * buttons and image switchers.
 */
package com.belvofen.webtv.client.future.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.MaskedFormatter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.lang.ref.WeakReference
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object DataBindingAdapter {
    @BindingAdapter(value = ["icon", "android:placeholder"], requireAll = false)
    @JvmStatic
    fun MaterialButton.setIcon(data: Any?, placeholder: Drawable?) {
        // The tag holds the Target from the previous binding, so a slow earlier load can be
        // cancelled here instead of overwriting the new icon when it finishes.
        val old = getTag(R.id.tag_target) as? Target
        val picasso = Picasso.get()
        if (old != null) {
            picasso.cancelRequest(old)
        }
        val target: Target? = when (data) {
            is Int -> {
                // Resource id 0 means no resource, so the placeholder is used instead; a null
                // placeholder clears the icon.
                setIcon(if (data != 0) AppCompatResources.getDrawable(context, data) else placeholder)
                null
            }
            is Bitmap -> {
                setIcon(BitmapDrawable(resources, data))
                null
            }
            is Drawable -> {
                setIcon(data)
                null
            }
            is String -> MaterialButtonTarget(this).also { picasso.load(data).apply { placeholder?.let { placeholder(it).error(it) } }.fit().into(it) }
            is Uri -> MaterialButtonTarget(this).also { picasso.load(data).apply { placeholder?.let { placeholder(it).error(it) } }.fit().into(it) }
            is File -> {
                picasso.load(data).apply { placeholder?.let { placeholder(it).error(it) } }.fit().into(null as ImageView?)
                null
            }
            else -> {
                setIcon(placeholder)
                null
            }
        }
        // Synchronous branches store null, so the next call only cancels a load that is still
        // pending; the tag also keeps the Target strongly reachable, because Picasso holds targets
        // weakly.
        setTag(R.id.tag_target, target)
    }

    @BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
    @JvmStatic
    fun ImageView.setIcon(data: Any?, placeholder: Drawable?) {
        // Cancels any Picasso request bound to this ImageView before new content is set, so an
        // older URL cannot overwrite it later.
        Picasso.get().cancelRequest(this)
        when (data) {
            is Int -> setImageDrawable(if (data != 0) AppCompatResources.getDrawable(context, data) else placeholder)
            is Bitmap -> setImageBitmap(data)
            is Drawable -> setImageDrawable(data)
            is App -> data.loadIcon(this)
            is String -> loadUrl(data, placeholderDrawable = placeholder)
            is Uri -> setIcon(data.toString(), placeholder)
            is File -> Picasso.get().load(data).apply { placeholder?.let { placeholder(it).error(it) } }.into(this)
            else -> setImageDrawable(placeholder)
        }
    }

    /**
     * Shows the placeholder at once and applies the real image 500 ms later. Rebinding inside that
     * window removes the pending runnable, so only the last data is loaded.
     */
    @BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
    @JvmStatic
    fun GlowCardView.setIcon(data: Any?, placeholder: Drawable?) {
        Picasso.get().cancelRequest(imageView)
        imageDrawable = placeholder
        // Replaces any pending delayed load with a new one
        (getTag(R.id.tag_runnable) as? Runnable)?.let(::removeCallbacks)
        // Delegates to the ImageView overload on the inner imageView, so all source types are
        // handled the same way as for a plain ImageView.
        val runnable = Runnable { imageView.setIcon(data, placeholder) }
        postDelayed(runnable, TimeUnit.MILLISECONDS.convert(500, TimeUnit.MILLISECONDS))
        setTag(R.id.tag_runnable, runnable)
    }

    @BindingAdapter("android:onLongClick")
    @JvmStatic
    fun View.onLongClick(listener: View.OnClickListener?) {
        // The long click is reported as consumed only when a listener is bound; without one, it
        // falls through to default handling.
        setOnLongClickListener { view ->
            listener?.let {
                it.onClick(view)
                true
            } ?: false
        }
    }

    @BindingAdapter(value = ["android:adapter", "android:items"], requireAll = true)
    @JvmStatic
    fun RecyclerView.setItems(adapter: RecyclerViewAdapter?, items: List<*>?) {
        // Both submissions happen before the adapter is attached or swapped, so the RecyclerView
        // always receives an adapter that already holds the new items.
        adapter?.submit(null)
        adapter?.submit(items)
        val current = this.adapter
        if (current == null) {
            this.adapter = adapter
        } else if (current != adapter) {
            // Passing true recycles the views of the old adapter; a null new adapter simply
            // detaches the current one.
            swapAdapter(adapter, true)
        }
    }

    @BindingAdapter(value = ["android:mask", "android:maskChar"], requireAll = false)
    @JvmStatic
    fun EditText.setMask(mask: String?, maskChar: Char?) {
        val old = getTag(R.id.tag_text_watcher) as? TextWatcher
        if (old != null) {
            removeTextChangedListener(old)
        }
        // A null or blank mask removes formatting entirely; otherwise maskChar defaults to 'X' as
        // the placeholder character.
        val new = if (mask.isNullOrBlank()) {
            null
        } else {
            MaskedFormatter(mask, maskChar ?: 'X')
        }?.also { addTextChangedListener(it) }
        // The watcher, or null, is stored so the next binding can unregister it before adding its
        // own.
        setTag(R.id.tag_text_watcher, new)
    }

    @BindingAdapter(value = ["android:text", "android:divider"], requireAll = false)
    @JvmStatic
    fun TextView.setText(text: Iterable<*>?, divider: CharSequence?) {
        // A null iterable clears the text. For example, listOf("a", "b") with no divider becomes
        // "a, b".
        setText(text?.joinToString(divider ?: ", "))
    }

    @BindingAdapter(value = ["android:date", "android:dateFormat12H", "android:dateFormat24H", "android:dateFormat"], requireAll = false)
    @JvmStatic
    fun TextView.setDate(date: Date?, format12: String?, format24: String?, dateFormat: String?) {
        if (date == null) {
            setText(null)
            return
        }
        val df = dateFormat ?: "dd/MM/yyyy"
        // The format follows the device's 12/24-hour setting, with dateFormat, then "dd/MM/yyyy",
        // as the fallback. On a 24-hour device with format24 "HH:mm", 14:05 shows as "14:05"; with
        // no format24 it shows the date as dd/MM/yyyy.
        val usedFormat = if (DateFormat.is24HourFormat(context)) {
            format24 ?: df
        } else {
            format12 ?: df
        }
        val currentLocale = Locale.getDefault()
        val sdf = SimpleDateFormat(usedFormat, currentLocale)
        text = sdf.format(date)
    }

    @BindingAdapter("android:onEditorAction")
    @JvmStatic
    fun EditText.onEditorAction(listener: OnEditorActionListener) {
        setOnEditorActionListener { v, actionId, keyEvent ->
            listener.onEditorAction(v.text)
            // Returning false leaves the action unconsumed, so the EditText's default
            // editor-action handling still runs after the listener.
            false
        }
    }

    @BindingAdapter("android:onGlobalFocusChanged")
    @JvmStatic
    fun View.onGlobalFocusChanged(listener: ViewTreeObserver.OnGlobalFocusChangeListener?) {
        (getTag(R.id.tag_on_global_focus_change_listener) as? ViewTreeObserver.OnGlobalFocusChangeListener)?.let(viewTreeObserver::removeOnGlobalFocusChangeListener)
        // The previous listener is unregistered above and the new one remembered; a null listener
        // only unregisters.
        setTag(R.id.tag_on_global_focus_change_listener, listener)
        listener?.let(viewTreeObserver::addOnGlobalFocusChangeListener)
    }

    @BindingAdapter(
            value = ["android:isExpanded", "android:collapsedMarginStartDp", "android:collapsedMarginTopDp", "android:collapsedMarginEndDp", "android:collapsedMarginBottomDp"],
            requireAll = false
    )
    @JvmStatic
    fun View.setExpanded(isExpanded: Boolean, collapsedMarginStartDp: Float, collapsedMarginTopDp: Float, collapsedMarginEndDp: Float, collapsedMarginBottomDp: Float) {
        // Expanded means MATCH_PARENT in both directions with zero margins. Collapsed means size 0
        // with the dp margins converted to pixels by Convert.toPx.
        val width = if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
        val height = if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
        val marginStart = if (isExpanded) 0 else Convert.toPx(collapsedMarginStartDp)
        val marginEnd = if (isExpanded) 0 else Convert.toPx(collapsedMarginEndDp)
        val marginTop = if (isExpanded) 0 else Convert.toPx(collapsedMarginTopDp)
        val marginBottom = if (isExpanded) 0 else Convert.toPx(collapsedMarginBottomDp)

        // Throws ClassCastException unless the parent gives this view margin-capable layout
        // params.
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        // Only animate when the size or margins actually change
        if (lp.width != width || lp.height != height || lp.marginStart != marginStart || lp.marginEnd != marginEnd || lp.bottomMargin != marginBottom ||
                lp.topMargin != marginTop) {
            lp.width = width
            lp.height = height
            lp.marginStart = marginStart
            lp.marginEnd = marginEnd
            lp.topMargin = marginTop
            lp.bottomMargin = marginBottom
            layoutParams = lp
            requestLayout()
            // Assumes the direct parent is a ViewGroup; the transition is scoped to it.
            val parent = parent as ViewGroup
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(parent, transition)
        }
    }

    @BindingAdapter("android:isFocused")
    @JvmStatic
    fun View.setFocused(isFocused: Boolean) {
        if (isFocused) {
            postRequestFocus()
        } else {
            // Clearing focus happens immediately, while gaining focus goes through
            // postRequestFocus.
            clearFocus()
        }
    }

    @BindingAdapter("android:onFocusChanged")
    @JvmStatic
    fun onFocusChanged(view: View, listener: View.OnFocusChangeListener) {
        // Replaces any existing focus listener, including ones installed by showIfFocused or
        // selectedIfFocused.
        view.setOnFocusChangeListener(listener)
    }

    @BindingAdapter("android:showIfFocused")
    @JvmStatic
    fun View.showIfFocused(show: View?) {
        // Overwrites this view's focus listener. The target is made invisible rather than gone, so
        // it keeps its layout space.
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            show?.isInvisible = hasFocus.not()
        }
        // Sets the initial visibility, because the listener only fires on later focus changes.
        show?.isInvisible = isFocused.not()
    }

    @BindingAdapter("android:selectedIfFocused")
    @JvmStatic
    fun View.selectedIfFocused(dependency: View?) {
        // Restore the original focus listener of the previous dependency
        (getTag(R.id.tag_view) as? View)?.let {
            it.onFocusChangeListener = it.getTag(R.id.tag_on_focus_change_listener) as? View.OnFocusChangeListener
            it.setTag(R.id.tag_on_focus_change_listener, null)
        }

        // The dependency's existing listener is saved in its own tag and still called, so both
        // behaviours run together.
        val oldListener = dependency?.onFocusChangeListener
        dependency?.setTag(R.id.tag_on_focus_change_listener, oldListener)
        dependency?.setOnFocusChangeListener { view, hasFocus ->
            oldListener?.onFocusChange(view, hasFocus)
            isSelected = hasFocus
        }
        // Remembers the dependency so the next binding can restore its original listener.
        setTag(R.id.tag_view, dependency)
        // Sets the initial selection, because the wrapped listener only reacts to later focus
        // changes.
        isSelected = dependency?.isFocused == true
    }

    @BindingAdapter("android:paddingHorizontal")
    @JvmStatic
    fun View.setPaddingHorizontal(paddingHorizontal: Int) {
        // Vertical padding is kept, and the value is applied as raw pixels.
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
    }

    @BindingAdapter("android:layout_width")
    @JvmStatic
    fun View.setLayoutWidth(width: Float) {
        val layoutParams = layoutParams
        // The float is truncated toward zero, so 120.7 becomes 120 pixels.
        layoutParams.width = width.toInt()
        setLayoutParams(layoutParams)
    }

    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun View.setLayoutHeight(height: Float) {
        val layoutParams = layoutParams
        layoutParams.height = height.toInt()
        setLayoutParams(layoutParams)
    }

    /**
     * When both attributes appear, data binding picks this two-attribute adapter over the
     * single-attribute ones.
     */
    @BindingAdapter("android:layout_width", "android:layout_height")
    @JvmStatic
    fun View.setLayoutWidthAndHeight(width: Float, height: Float) {
        val layoutParams = layoutParams
        layoutParams.height = height.toInt()
        layoutParams.width = width.toInt()
        setLayoutParams(layoutParams)
    }

    @BindingAdapter("android:layout_widthPercent")
    @JvmStatic
    fun View.setLayoutWidthPercent(widthPercent: Float) {
        // Truncates the scaled width; for example, a screenWidth of 1921 with 0.25 gives 480.
        layoutParams.width = (DeviceRepository.screenWidth * widthPercent).toInt()
        requestLayout()
    }

    @BindingAdapter("android:heightPercent")
    @JvmStatic
    fun View.setLayoutHeightPercent(heightPercent: Float) {
        // Rounds instead of truncating; for example, a screenHeight of 1081 with 0.5 gives 540.5,
        // which rounds to 541.
        layoutParams.height = (DeviceRepository.screenHeight * heightPercent).roundToInt()
        requestLayout()
    }

    @BindingAdapter("android:currentItem")
    @JvmStatic
    fun ViewPager.setCurrentItemPosition(index: Int) {
        // The equality check stops the inverse binding from re-setting the same page after it
        // reports a change, which would otherwise re-enter this setter.
        if (currentItem != index) {
            currentItem = index
        }
    }

    @BindingAdapter("android:viewPager")
    @JvmStatic
    fun TabLayout.setViewPager(pager: ViewPager) {
        // With autoRefresh set to true, the tabs repopulate whenever the pager's adapter or its
        // data changes.
        setupWithViewPager(pager, true)
    }

    @InverseBindingAdapter(attribute = "android:currentItem")
    @JvmStatic
    fun ViewPager.getCurrentItemIndex(): Int {
        return currentItem
    }

    @BindingAdapter("android:currentItemAttrChanged")
    @JvmStatic
    fun ViewPager.setupCurrentItemPositionListeners(attrChange: InverseBindingListener) {
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only page selection notifies the binding; scroll progress and state changes are
            // ignored.
            override fun onPageSelected(position: Int) {
                attrChange.onChange()
            }
        })
    }

    @BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
    @JvmStatic
    fun ImageSwitcher.setImage(image: Any?, placeholder: Drawable?) {
        // A java.net.URI is turned into a String and dispatched again, so it loads through
        // Picasso; an unsupported type returns and leaves the current image unchanged.
        when (image) {
            is Uri -> setImageURI(image)
            is URI -> setImage(image.toString(), placeholder)
            is String -> Picasso.get().load(image).apply { placeholder?.let { placeholder(it).error(it) } }.into(ImageSwitcherTarget(this))
            is Int -> setImageResource(image)
            is Drawable -> setImageDrawable(image)
            is App -> image.loadIcon(ImageSwitcherTarget(this))
            else -> return
        }
    }

    /**
     * Holds the switcher weakly, so a pending load does not keep it alive; every callback does
     * nothing once the switcher is collected.
     */
    class ImageSwitcherTarget(switcher: ImageSwitcher): Target {
        private val ref = WeakReference(switcher)

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            val switcher = ref.get() ?: return
            // A null bitmap yields a null drawable, which clears the switcher.
            switcher.setImageDrawable(bitmap?.let { BitmapDrawable(switcher.context.resources, it) })
            switcher.invalidate()
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            ref.get()?.apply {
                setImageDrawable(errorDrawable)
                invalidate()
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            ref.get()?.apply {
                setImageDrawable(placeHolderDrawable)
                invalidate()
            }
        }
    }

    @BindingAdapter("android:progress")
    @JvmStatic
    fun ProgressBar.setProgress(progress: Number) {
        // Any Number is truncated to an Int, so 42.9 becomes 42.
        setProgress(progress.toInt())
    }

    /**
     * Receives the editor's current text on every editor action.
     */
    interface OnEditorActionListener {
        fun onEditorAction(text: CharSequence)
    }

    /**
     * Unlike ImageSwitcherTarget, holds the button strongly; the placeholder, the loaded bitmap
     * and the error drawable each replace the icon directly.
     */
    class MaterialButtonTarget(private val button: MaterialButton) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            button.icon = BitmapDrawable(button.resources, bitmap)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            button.icon = errorDrawable
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            button.icon = placeHolderDrawable
        }
    }
}
