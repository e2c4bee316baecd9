/*
 * Collects an email address on a Leanback guided-step screen and starts a one-time-code login
 * through EmailAuthorizationViewModel. Typing into the email action updates its title and enables
 * Done only when the text is non-blank. Clicking Done reads a per-email attempt count from
 * PreferencesRepository. Under three attempts, it stores the email and next attempt number on the
 * model and calls logIn; otherwise it pushes AuthErrorFragment. The model's state stream then
 * drives the screen: loading toggles progress, an error shows a modal, and proceeding pushes
 * EmailCodeAuthorizationFragment. The subscription is made in onViewCreated and cleared in
 * onDestroyView.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class EmailAuthorizationFragment : BaseGuidedStepSupportFragment() {

    /**
     * Lazy, so requireContext runs only on first use, when Done is clicked, not at construction.
     */
    private val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }
    private lateinit var model: EmailAuthorizationViewModel
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment through ViewModelProviders, so the same model instance is
        // returned while the fragment is alive.
        model = ViewModelProviders.of(this).get(EmailAuthorizationViewModel::class.java)

        val disposable = model.state.subscribe {
            when (it) {
                is EmailAuthorizationViewModel.ContentState -> {
                    setProgressVisible(false)
                }
                is EmailAuthorizationViewModel.ProceedingState -> {
                    // Resets the state before pushing the code screen, so this proceed event is
                    // acted on here once.
                    model.resetState()
                    add(
                        parentFragmentManager,
                        EmailCodeAuthorizationFragment.create(
                            it.token, it.email, it.time
                        )
                    )
                }
                is EmailAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    // If the fragment has no context, the lambda returns without a modal; the
                    // state was already reset, so that error is not shown.
                    Modal.Builder(context ?: return@subscribe)
                        .setTitle(R.string.error)
                        .setMessage(it.error.findMessage(context))
                        .setPositiveButton(R.string.ok)
                        .setIcon(R.drawable.ic_error_icon)
                        .setColorRes(R.color.color_error)
                        .show()
                }
                is EmailAuthorizationViewModel.LoadingState -> {
                    setProgressVisible(true)
                }
            }
        }
        // Kept in the composite so onDestroyView can drop it together with any other
        // subscriptions.
        disposables += disposable
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so a recreated view can add a fresh
        // subscription in onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_app_logo, parent, false)
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance {
        val breadcrumb = getString(R.string.login_method)
        val title = getString(R.string.login_with_otp_code)
        val description = getString(R.string.please_enter_your_email_otp_modern)

        return Guidance(title, description, breadcrumb, null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Emptied first so the three actions below are the only ones and are never duplicated.
        actions.clear()
        // The empty editTitle starts the field blank; the input type combines the email variation
        // with the text class.
        actions += GuidedAction.Builder(context)
            .id(ACTION_LOGIN)
            .title(R.string.email_otp)
            .description(R.string.email_description)
            .editTitle("")
            .editable(true)
            .editInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
            .build()
        // Done starts disabled and is enabled only by onGuidedActionEditedAndProceed once the
        // email is non-blank.
        actions += GuidedAction.Builder(context)
            .id(ACTION_DONE)
            .title(R.string.done)
            .enabled(false)
            .build()
        actions += GuidedAction.Builder(context)
            .id(ACTION_BACK)
            .title(R.string.back)
            .build()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction?): Long {

        val button = findActionById(ACTION_DONE)
        val editFields = findActionById(ACTION_LOGIN)
        //обновляем поле email
        if (action?.id == ACTION_LOGIN) {
            // A blank entry such as "  " shows the user_name_email placeholder as the title;
            // anything else shows the typed text.
            action.title = if (action.editTitle.isNullOrBlank()) {
                getString(
                    R.string.user_name_email
                )
            } else {
                action.editTitle
            }

            button.isEnabled = !editFields.editTitle.isBlank()

            // Both rows are notified so the new title and Done's enabled state are redrawn.
            notifyActionChanged(action.id)
            notifyActionChanged(ACTION_DONE)
            return super.onGuidedActionEditedAndProceed(action)
        }

        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                holder?.editableTitleView?.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            val editText = (v as EditText)
                            // Moves the caret to the end of the existing text 300 ms after focus
                            // is gained, rather than inside the listener itself.
                            editText.postDelayed({
                                editText.setSelection(editText.text.length)
                            }, 300)
                        }
                    }
                return holder
            }

            override fun onBindViewHolder(vh: ViewHolder?, action: GuidedAction?) {
                super.onBindViewHolder(vh, action)
                // View holders are reused, so every row other than the email row has its hint set
                // back to null.
                vh?.editableTitleView?.hint = when (action?.id) {
                    ACTION_LOGIN -> getString(R.string.email_otp)
                    else -> null
                }
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_BACK -> activity?.onBackPressed()
            ACTION_DONE -> {
                val editFields = findActionById(ACTION_LOGIN)
                // Counts are kept per email string. For example, 2 passes the check and records 3
                // as the attempt number, while 3 opens AuthErrorFragment.
                val count = preferencesRepository.getNumberOfOTPAttempts(
                    editFields.editTitle.toString()
                )

                if (count < 3) {
                    model.setEmail(editFields.editTitle.toString())
                    model.setResendAttemptsNumber(count + 1)
                    model.logIn(editFields.editTitle.toString())
                } else {
                    add(parentFragmentManager, AuthErrorFragment())
                }
            }
        }
    }

    companion object {
        /**
         * These ids link each row built in onCreateActions to the click and edit handlers.
         */
        const val ACTION_LOGIN = 0L
        const val ACTION_DONE = 1L
        const val ACTION_BACK = 2L
    }
}
