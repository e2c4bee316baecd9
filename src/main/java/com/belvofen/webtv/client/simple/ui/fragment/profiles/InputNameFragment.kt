/*
 * Shows a dialog for entering a profile name and returns the result to a callback supplied by the
 * caller. show puts a ResultReceiver that wraps the callback, together with an optional starting
 * name, into the fragment's arguments. The view fills the field with that name and keeps Done
 * enabled only while the text is not blank. On Done it sends the text through the receiver and
 * dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.support.v4.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.jakewharton.rxbinding2.widget.RxTextView

class InputNameFragment : ProfilesFragment.Dialog() {

    companion object {

        private const val KEY_RECEIVER = "receiver"
        private const val KEY_NAME = "name"

        fun show(fm: FragmentManager, name: String?, onNameInput: (String) -> Unit) {
            // Handler() binds to the looper of the thread that calls show, so the callback runs on
            // that thread. A missing or null name in the result reaches the callback as an empty
            // string.
            val receiver = object : ResultReceiver(Handler()) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    onNameInput(resultData?.getString(KEY_NAME).orEmpty())
                }
            }
            InputNameFragment().apply {
                retainInstance = true
                arguments = bundleOf(KEY_RECEIVER to receiver, KEY_NAME to name)
            }.show(fm, InputNameFragment::class.java.simpleName)
        }
    }

    /**
     * The receiver is read from the arguments once, on first access. requireArguments throws if no
     * arguments were set, and a missing receiver gives null, in which case Done only dismisses the
     * dialog.
     */
    private val receiver by lazy { requireArguments().getParcelable<ResultReceiver>(KEY_RECEIVER) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_input_profile_name, container, false)
        RxTextView.textChanges(view.findViewById<EditTextCompat>(R.id.input))
            .toLiveData()
            .observe(viewLifecycleOwner) { name ->
                view.findViewById<Button>(R.id.done).isEnabled = !name.isNullOrBlank()
            }
        view.findViewById<EditTextCompat>(R.id.input).setText(arguments?.getString(KEY_NAME))
        // Puts the cursor after the filled-in text; for example, a four-character name gives
        // selection 4. With no text the position falls back to 0.
        view.findViewById<EditTextCompat>(R.id.input).setSelection(
            view.findViewById<EditTextCompat>(R.id.input).text?.length ?: 0
        )
        view.findViewById<Button>(R.id.done).setOnClickListener {
            receiver?.send(
                Activity.RESULT_OK,
                bundleOf(KEY_NAME to view.findViewById<EditTextCompat>(R.id.input).text?.toString())
            )
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.hideKeyboard()
    }
}
