/*
 * Shows a four-digit PIN dialog as its own activity and reports the outcome through a
 * ResultReceiver carried in the launching intent. Callers use the companion's show overloads,
 * which pack the title, subtitle and a validate flag into the intent. changePin chains two such
 * dialogs. With validation on, the done button compares the entered digits with the password held
 * by PgRepository. When finish runs, every receiver gathered from the first intent and from later
 * onNewIntent calls gets the same result code and bundle.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.os.ResultReceiver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView

class PinCodeInputActivity : AppCompatActivity() {

	companion object {

		private const val EXTRA_RESULT_RECEIVER = "result_receiver"

		// Asks for the current PIN first, then for the new one, which is stored once entered.
		fun changePin(context: Context, onPinEntered: (pin: String) -> Unit = {}) {
			show(context, true, null, context.getText(R.string.enter_your_current_pin), { result, data ->
				when (result) {
					Activity.RESULT_OK -> {
						// The second dialog passes validate false, so any entry is accepted. Its
						// result code is ignored, and the PIN is stored only when a bundle with
						// "pin" arrives, which happens only through the done button.
						show(context, false, null, context.getText(R.string.enter_your_new_pin), { _, newData ->
							newData?.getString("pin")?.let {
								PgRepository.getInstance(context).password = it
								onPinEntered(it)
							}
						})
					}
				}
			})
		}

		/**
		 * A resource id of 0 means no override, so the layout's own text stays. The caller learns
		 * only whether RESULT_OK came back.
		 */
		fun show(context: Context, @StringRes title: Int = 0, @StringRes subTitle: Int = 0, onResult: (isDone: Boolean) -> Unit) {
			show(context, true,
					if (title != 0) context.getText(title) else null,
					if (subTitle != 0) context.getText(subTitle) else null,
					{ result, _ ->
						val isReady = result == Activity.RESULT_OK
						onResult.invoke(isReady)
					})
		}

		@Synchronized internal fun show(context: Context, validate: Boolean, title: CharSequence?, subTitle: CharSequence?, onResult: (result: Int, data: Bundle?) -> Unit) {
			// With a null handler, onReceiveResult runs directly on the thread that calls send,
			// which here is finish.
			object : ResultReceiver(null) {
				override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
					onResult.invoke(resultCode, resultData)
				}
			}.also { receiver ->
				Intent(context, PinCodeInputActivity::class.java).apply {
					// NEW_TASK is needed so that a non-activity context can start the dialog.
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					putExtra("title", title)
					putExtra("subTitle", subTitle)
					putExtra("validate", validate)
					putExtra(EXTRA_RESULT_RECEIVER, receiver)
				}.also { intent ->
					context.startActivity(intent)
				}
			}
		}
	}

	/**
	 * The lazy list starts with the receiver from getIntent(). onNewIntent does not replace that
	 * intent, so the first caller's receiver is kept.
	 */
	private val mReceivers: ArrayList<ResultReceiver?> by lazy {
		arrayListOf<ResultReceiver?>(intent.getParcelableExtra<ResultReceiver>(EXTRA_RESULT_RECEIVER))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val validate = intent.getBooleanExtra("validate", true)

		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(ColorDrawable(0))

		setContentView(R.layout.activity_pin_code_input)

		// Only the result code survives recreation; mResultData is not saved.
		mResult = savedInstanceState?.getInt("mResult", Activity.RESULT_CANCELED) ?: Activity.RESULT_CANCELED

		findViewById<SubpixelTextView>(R.id.pin_title).text = intent.getCharSequenceExtra("title")
				?: findViewById<SubpixelTextView>(R.id.pin_title).text

		findViewById<SubpixelTextView>(R.id.pin_subTitle).text = intent.getCharSequenceExtra("subTitle")
				?: findViewById<SubpixelTextView>(R.id.pin_subTitle).text

		findViewById<Button>(R.id.cancel).setOnClickListener {
			finish()
		}

		findViewById<Button>(R.id.done).setOnClickListener {
			// Joins the four digit views in order. For example, digits 1, 2, 3, 4 give "1234",
			// which is compared as a string.
			val pin = "${findViewById<PinCodeDigitView>(R.id.digit1).digit}" +
					"${findViewById<PinCodeDigitView>(R.id.digit2).digit}" +
					"${findViewById<PinCodeDigitView>(R.id.digit3).digit}" +
					"${findViewById<PinCodeDigitView>(R.id.digit4).digit}"

			// On a mismatch a toast is shown and the dialog stays open for another try.
			if (validate && pin != PgRepository.getInstance(this).password) {
				Toast.makeText(this, R.string.incorrent_pin, Toast.LENGTH_LONG).show()
			} else {
				mResult = Activity.RESULT_OK
				mResultData = bundleOf("pin" to pin)
				finish()
			}
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Intents without a receiver are ignored. Otherwise the extra caller is added, so it hears
		// the same result as the first.
		val receiver = intent?.getParcelableExtra<ResultReceiver>(EXTRA_RESULT_RECEIVER) ?: return
		mReceivers.add(receiver)
	}

	override fun onStart() {
		super.onStart()
		// Stretches the window to fill the screen over the transparent background set in onCreate.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
	}

	/**
	 * On cancel, mResult is still RESULT_CANCELED and mResultData is null, so every receiver gets
	 * exactly that.
	 */
	override fun finish() {
		super.finish()
		mReceivers.forEach {
			it?.send(mResult, mResultData)
		}
	}

	private var mResultData: Bundle? = null
	private var mResult = Activity.RESULT_CANCELED

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt("mResult", mResult)
	}
}
