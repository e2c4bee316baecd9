/*
 * Shows the About settings screen: a list of items from AboutViewModel, with a MultiStateView that
 * follows the model's loading flag, plus a hidden developer-tools switch. onCreate must run before
 * onCreateView, because it assigns the lateinit model that the view bindings read. Version clicks
 * counted in onCreate either turn developer tools off at once or open PinInputDialog, which turns
 * them on when the typed text matches. Model errors are shown in an error Modal, and the screen
 * view is logged to analytics.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.presenter.AboutItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView

class AboutFragment : Fragment() {

    private lateinit var model: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val handler = Handler()
        // The lambdas below share this counter, and clearCounter resets it when no further click
        // arrives in time.
        var counter = 0
        val clearCounter = Runnable { counter = 0 }

        val preferences = PreferencesRepository.getInstance(requireContext())

        model = ViewModelProviders
                .of(this)
                .get(AboutViewModel::class.java)
        // Ten version clicks, each within two seconds of the previous one, toggle developer tools
        model.onVersionClick {
                    // Dropping the pending reset before counting restarts the two-second window on
                    // each click. For example, clicks at 0 s, 1.5 s and 3 s all count, but a 2.5 s
                    // gap lets the reset run, so the next click counts as 1.
                    handler.removeCallbacks(clearCounter)
                    if (++counter >= 10) {
                        counter = 0
                        // blockingFirst reads the current preference value synchronously, so it
                        // decides here whether this burst of clicks turns the tools off or asks
                        // for the PIN.
                        if (preferences.isDevToolsAvailable.blockingFirst()) {
                            preferences.setDevToolsAvailable(false)
                            // The fragment may be detached by the time of the click, so the toast
                            // is skipped when context is null.
                            context?.apply { toast(R.string.developer_tools_not_available) }
                        } else {
                            PinInputDialog(requireContext())
                                    .show()
                        }
                    } else {
                        // The tenth click schedules no reset, because the counter has just been
                        // set back to zero.
                        handler.postDelayed(clearCounter, 2000)
                    }
                }
        model.onError { err ->
                    context?.also {
                        Modal.Builder(it)
                                .setColorRes(R.color.color_error)
                                .setIcon(R.drawable.ic_error_icon)
                                .setTitle(R.string.error)
                                .setMessage(err.findMessage(context ?: return@onError))
                                .setPositiveButton(R.string.ok)
                                .show()
                    }
                }

        // With no context, onCreate returns here without logging the view.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_about, container, false).apply {
        findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) { v, data -> v.viewState = if (data) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT }
        findViewById<RecyclerView>(R.id.items).bind(model.getItems(), AboutItemPresenter())
    }

    /**
     * A password prompt whose OK button and keyboard Done action both run validate, which enables
     * developer tools only on a matching entry.
     */
    class PinInputDialog(context: Context) : AlertDialog(context) {

        private val preferencesRepository = PreferencesRepository.getInstance(context)
        private val password: AppCompatEditText
        private val view: FrameLayout

        init {
            password = AppCompatEditText(context).also {
                it.imeOptions = EditorInfo.IME_ACTION_DONE
                it.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                it.postRequestFocus()
                // The listener returns validate's result, so a wrong entry leaves the Done action
                // unhandled.
                it.setOnEditorActionListener { _, _, _ -> validate() }
                it.setHint(context.getText(R.string.password))
            }
            view = FrameLayout(context).also {
                it.addView(password)

                // Converts 16 dp to pixels for the current screen, so at density 2.0 each side
                // gets 32 px of padding.
                val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                it.setPadding(dp, dp, dp, dp)
            }
            setView(view)
            setButton(BUTTON_POSITIVE, context.getText(R.string.ok)) { _, _ -> validate() }
            // The cast selects the listener overload of setButton. With no listener, the button
            // only closes the dialog.
            setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), null as DialogInterface.OnClickListener?)
        }

        /**
         * On a match, validate enables the tools, shows a toast, dismisses the dialog and returns
         * true. Otherwise it only shows the invalid-password toast and returns false.
         */
        private fun validate(): Boolean {
            return if (password.text.toString() == "9102") {
                preferencesRepository.setDevToolsAvailable(true)
                context.toast(R.string.developer_tools_available)
                dismiss()
                true
            } else {
                context.toast(R.string.invalid_password)
                false
            }
        }
    }
}
