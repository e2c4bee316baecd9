/*
 * Shows a dialog-styled activity that is configured entirely through Intent extras written by the
 * nested Builder. Builder.show stores the icon and the click and dismiss lambdas in the companion
 * maps under random UUID keys, puts those keys and the plain values into the intent, starts the
 * activity and returns a Closeable that broadcasts a close request tagged with a per-dialog id.
 * onCreate looks the keys up again to fill the title, message and up to three buttons. A click
 * finishes the activity and only records its action, which onDestroy runs after the dismiss
 * callback once the map entries are removed.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.io.Closeable
import java.util.UUID

class Modal : AppCompatActivity() {

    /**
     * Set by a button click right after finish() is requested, and run last in onDestroy, so the
     * chosen action runs after onDismiss and only when the activity is not being recreated.
     */
    private var finishAction: Runnable? = null
    private var onDismiss: (() -> Unit)? = null

    override fun onBackPressed() {
        // A missing extra defaults to true, so back closes the modal unless the builder called
        // setCancellable(false).
        if (intent.getBooleanExtra("cancellable", true)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_modal)

        // Paired with unregisterReceiver in onDestroy, which runs on every destroy including
        // configuration changes, so each instance holds one registration.
        registerReceiver(receiver, IntentFilter(ACTION_CLOSE))

        // Entries are only read here and are freed in onDestroy once the modal is finally gone, so
        // a second onCreate for the same intent (for example after recreation) finds them again.
        onDismiss = listeners[intent.getStringExtra("onDismiss")]

        // Builder always writes this extra, with 0 unless setColor or setColorRes was called.
        findViewById<View>(R.id.divider).setBackgroundColor(intent.getIntExtra("color", 0))

        // The icon key maps to null when no icon was set, which leaves the title without a start
        // drawable.
        findViewById<TextView>(R.id.titleText).setCompoundDrawablesRelativeWithIntrinsicBounds(drawableMap[intent.getStringExtra("icon")], null, null, null)
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.messageText).text = intent.getStringExtra("message")

        val action1 = listeners[intent.getStringExtra("positiveAction")]
        val label1 = intent.getStringExtra("positiveLabel")

        findViewById<Button>(R.id.button1).text = label1
        // finish() only requests closing; the action is kept in finishAction and runs from
        // onDestroy once the dialog is torn down.
        findViewById<Button>(R.id.button1).setOnClickListener {
            finish()
            finishAction = Runnable {
                action1?.invoke()
            }
        }
        // A button with a null label is hidden even though its action key exists in listeners.
        findViewById<Button>(R.id.button1).visibility = if (label1 != null) View.VISIBLE else View.GONE

        // Focus goes to the first visible button in the order positive, neutral, negative; with
        // only neutral and negative labels, button2 gets it.
        if (label1 != null) {
            findViewById<Button>(R.id.button1).postRequestFocus()
        }

        val action2 = listeners[intent.getStringExtra("neutralAction")]
        val label2 = intent.getStringExtra("neutralLabel")

        findViewById<Button>(R.id.button2).text = label2
        findViewById<Button>(R.id.button2).setOnClickListener {
            finish()
            finishAction = Runnable {
                action2?.invoke()
            }
        }
        findViewById<Button>(R.id.button2).visibility = if (label2 != null) View.VISIBLE else View.GONE

        if (label1 == null && label2 != null) {
            findViewById<Button>(R.id.button2).postRequestFocus()
        }

        val action3 = listeners[intent.getStringExtra("negativeAction")]
        val label3 = intent.getStringExtra("negativeLabel")

        findViewById<Button>(R.id.button3).text = label3
        findViewById<Button>(R.id.button3).setOnClickListener {
            finish()
            finishAction = Runnable {
                action3?.invoke()
            }
        }
        findViewById<Button>(R.id.button3).visibility = if (label3 != null) View.VISIBLE else View.GONE

        if (label1 == null && label2 == null && label3 != null) {
            findViewById<Button>(R.id.button3).postRequestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(receiver)

        // A configuration change recreates the activity with the same intent, so the map entries
        // stay and no callback runs; the new instance looks them up again in onCreate.
        if (isChangingConfigurations) {
            return
        }

        // Removing the entries drops the references to lambdas and the drawable that the static
        // maps would otherwise keep for the life of the process.
        listOf("onDismiss", "positiveAction", "neutralAction", "negativeAction").forEach { listeners.remove(intent.getStringExtra(it)) }
        drawableMap.remove(intent.getStringExtra("icon"))

        // Runs on every final destroy, whether from a button, back press or the close broadcast,
        // and before any button action.
        onDismiss?.invoke()

        finishAction?.run()
    }

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Matching the id means a Closeable from show finishes only its own modal, even when
            // several are open at once.
            if (intent?.action == ACTION_CLOSE && this@Modal.intent.getStringExtra("id") == intent?.getStringExtra("id")) {
                finish()
            }
        }
    }

    class Builder(private val context: Context) {

        private var color: Int = 0
        private var icon: Drawable? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButton: (() -> Unit)? = null
        private var positiveLabel: CharSequence? = null
        private var neutralButton: (() -> Unit)? = null
        private var neutralLabel: CharSequence? = null
        private var negativeButton: (() -> Unit)? = null
        private var negativeLabel: CharSequence? = null
        private var cancellable: Boolean = true
        private var onDismiss: (() -> Unit)? = null

        /**
         * Each call makes fresh keys, so showing the same builder twice creates separate map
         * entries and a separate close id.
         */
        fun show(): Closeable {
            val id = UUID.randomUUID().toString()

            val intent = Intent(context, Modal::class.java)
            intent.putExtra("id", id)
            intent.putExtra("color", color)
            // apply returns the UUID string itself after storing the drawable, so only the key
            // travels in the intent.
            intent.putExtra("icon", UUID.randomUUID().toString().apply { drawableMap[this] = icon })
            intent.putExtra("title", title)
            intent.putExtra("message", message)
            intent.putExtra("positiveLabel", positiveLabel)
            // Lambdas go through listeners the same way; a null action is stored too, so the key
            // always exists until the modal is finally destroyed.
            intent.putExtra("positiveAction", UUID.randomUUID().toString().apply { listeners[this] = positiveButton })
            intent.putExtra("neutralLabel", neutralLabel)
            intent.putExtra("neutralAction", UUID.randomUUID().toString().apply { listeners[this] = neutralButton })
            intent.putExtra("negativeLabel", negativeLabel)
            intent.putExtra("negativeAction", UUID.randomUUID().toString().apply { listeners[this] = negativeButton })
            intent.putExtra("cancellable", cancellable)
            intent.putExtra("onDismiss", UUID.randomUUID().toString().apply { listeners[this] = onDismiss })

            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)

            // The builder holds no reference to the activity, so closing goes through a broadcast;
            // if the modal is already gone, no receiver is registered to get it.
            return Closeable {
                context.sendBroadcast(Intent(ACTION_CLOSE).putExtra("id", id))
            }
        }

        fun setColor(@ColorInt color: Int) = apply {
            this.color = color
        }

        /**
         * The resource is resolved to a color int at once, using the builder's context.
         */
        fun setColorRes(@ColorRes color: Int) = setColor(color = ContextCompat.getColor(context, color))

        fun setIcon(icon: Drawable?) = apply {
            this.icon = icon
        }

        fun setIcon(@DrawableRes icon: Int) = setIcon(icon = context.getDrawableCompat(icon))

        fun setTitle(title: CharSequence?) = apply {
            this.title = title
        }

        fun setTitle(@StringRes title: Int) = setTitle(title = context.getString(title))

        fun setMessage(message: CharSequence?) = apply {
            this.message = message
        }

        /**
         * The string is formatted with args when this is called, not when the modal is shown.
         */
        fun setMessage(@StringRes message: Int, vararg args: Any) = setMessage(message = context.getString(message, *args))

        /**
         * The default onClick is an empty lambda, so a button set without one still closes the
         * modal and runs a no-op.
         */
        fun setPositiveButton(label: CharSequence?, onClick: () -> Unit = {}) = apply {
            this.positiveButton = onClick
            this.positiveLabel = label
        }

        fun setPositiveButton(@StringRes label: Int, onClick: () -> Unit = {}) = setPositiveButton(
                label = context.getString(label),
                onClick = onClick,
        )

        fun setNegativeButton(label: CharSequence?, onClick: () -> Unit = {}) = apply {
            this.negativeButton = onClick
            this.negativeLabel = label
        }

        fun onDismiss(onDismiss: () -> Unit) = apply {
            this.onDismiss = onDismiss
        }

        fun setNegativeButton(@StringRes label: Int, onClick: () -> Unit = {}) = setNegativeButton(
                label = context.getString(label),
                onClick = onClick,
        )

        fun setNeutralButton(label: CharSequence?, onClick: () -> Unit = {}) = apply {
            this.neutralButton = onClick
            this.neutralLabel = label
        }

        fun setNeutralButton(@StringRes label: Int, onClick: () -> Unit = {}) = setNeutralButton(context.getString(label), onClick)

        fun setCancellable(cancellable: Boolean) = apply {
            this.cancellable = cancellable
        }
    }

    companion object {
        // Values that cannot travel in an Intent are handed to the activity through these maps by key
        private val drawableMap = hashMapOf<String, Drawable?>()
        private val listeners = hashMapOf<String, (() -> Unit)?>()

        /**
         * Built from the class name so this broadcast action is specific to Modal.
         */
        private val ACTION_CLOSE = Modal::class.java.name + ".CLOSE"
    }
}
