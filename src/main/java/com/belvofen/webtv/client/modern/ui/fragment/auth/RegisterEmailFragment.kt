/*
 * A Leanback guided-step screen collects an email, a password typed twice and, when the view model
 * allows, a city, then asks RegisterViewModel to register. onCreateActions builds the action list
 * once, and after every edit onGuidedActionEditedAndProceed rewrites the titles and re-checks
 * whether Done may be pressed. The view model's loading, error and city LiveData drive the
 * progress indicator, an error modal and the city action's title. Clicking Done sends the email
 * and password to the view model, and picking a city opens CityPickerFragment, whose callback
 * posts into model.city.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.RegisterViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.observe

class RegisterEmailFragment : BaseGuidedStepSupportFragment() {

    /**
     * These ids tie each built action to the findActionById lookups and to the branches of
     * onGuidedActionClicked, so each must stay distinct.
     */
    companion object {
        private const val ACTION_EMAIL = -1L
        private const val ACTION_PASSWORD = -2L
        private const val ACTION_RETYPE_PASSWORD = -3L
        private const val ACTION_PICK_CITY = -4L
        private const val ACTION_DONE = -5L
        private const val ACTION_CANCEL = -6L
    }

    /**
     * The view model is scoped to this fragment, so its registration state outlives configuration
     * changes but is not shared with other screens.
     */
    private val model by lazy { ViewModelProvider(this).get(RegisterViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.isLoading.observe(this) {
            setProgressVisible(it, ACTION_CANCEL)
        }
        model.error.observe(this) {
            // If the fragment is already detached there is no context, and the error is dropped
            // without showing a modal.
            Modal.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .show()
        }
    }

    override fun onCreateHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_app_logo, parent, false)
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_auth_backgrtound, container, false)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.create_your_account)
        val description = getString(R.string.register_email_description)
        val breadcrumb = getString(R.string.sign_up)
        return GuidanceStylist.Guidance(title, description, breadcrumb, null)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            /**
             * The edit field's hint is taken from the action title, which the edit handler keeps
             * as either the entered value, the masked password or a placeholder.
             */
            override fun onBindViewHolder(vh: ViewHolder?, action: GuidedAction?) {
                super.onBindViewHolder(vh, action)
                vh?.editableTitleView?.apply {
                    hint = action?.title
                }
            }
        }
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Blank or whitespace-only input puts the placeholder string back as the title, so an
        // empty field never shows an empty row.
        findActionById(ACTION_EMAIL)?.let { userNameAction ->
            userNameAction.title =
                userNameAction.editTitle.takeIf {
                    it.isNotBlank()
                } ?: getString(R.string.user_name)
            notifyActionChanged(ACTION_EMAIL)
        }

        // Entered passwords are shown as asterisks in the action titles
        findActionById(ACTION_PASSWORD)?.let { passwordAction ->
            passwordAction.title =
                passwordAction.editTitle.takeIf {
                    // Each character becomes one asterisk, so a six-character password is shown as
                    // six stars, and whitespace-only input falls back to the placeholder.
                    it.isNotBlank()
                }?.map {
                    "*"
                }?.joinToString("") ?: getString(R.string.password)
            notifyActionChanged(ACTION_PASSWORD)
        }

        findActionById(ACTION_RETYPE_PASSWORD)?.let { retypePasswordAction ->
            retypePasswordAction.title =
                retypePasswordAction.editTitle.takeIf {
                    it.isNotBlank()
                }?.map {
                    "*"
                }?.joinToString("") ?: getString(R.string.re_type_password)
            notifyActionChanged(ACTION_RETYPE_PASSWORD)
        }

        // The !! lookups rely on onCreateActions always adding the email and both password
        // actions, and editTitle("") there means they read as empty strings before any input.
        findActionById(ACTION_DONE)?.let { doneAction ->
            val password = findActionById(ACTION_PASSWORD)!!.editTitle.toString()
            val retypePassword = findActionById(ACTION_RETYPE_PASSWORD)!!.editTitle.toString()
            val userName = findActionById(ACTION_EMAIL)!!.editTitle

            // Done is enabled only when the email and password are non-blank and the retyped
            // password matches exactly; for example "abc" against "abc " keeps it disabled. The
            // city is not checked.
            doneAction.isEnabled =
                !(userName.isBlank() || password.isBlank() || retypePassword != password)
            notifyActionChanged(ACTION_DONE)
        }

        // Leanback treats the returned id as the action to focus next, so after any edit the focus
        // moves to the password field.
        return ACTION_PASSWORD
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_CANCEL -> activity?.onBackPressed()

            // Only the email and password are passed; the chosen city stays in model.city.
            ACTION_DONE -> model.register(
                findActionById(ACTION_EMAIL)!!.editTitle.toString(),
                findActionById(ACTION_PASSWORD)!!.editTitle.toString()
            )
            // The picker receives model.city::postValue as its callback, so the selected city
            // reaches the observer set up in onViewCreated.
            ACTION_PICK_CITY -> parentFragmentManager.add(
                CityPickerFragment.create(
                    model.city::postValue
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the current view, and a null city sets
        // a null title.
        model.city.observe(viewLifecycleOwner) {
            findActionById(ACTION_PICK_CITY)?.apply {
                title = it?.name
                notifyActionChanged(ACTION_PICK_CITY)
            }
        }
    }

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_EMAIL)
                .title(R.string.email_title)
                .editTitle("")
                .description(R.string.please_enter_your_email)
                .editDescription(R.string.please_enter_your_email)
                .editInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .editable(true)
                .build()
        )
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_PASSWORD)
                .title(R.string.password)
                .editTitle("")
                .description(R.string.please_enter_your_password)
                .editDescription(R.string.please_enter_your_password)
                .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .editable(true)
                .build()
        )
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_RETYPE_PASSWORD)
                .title(R.string.re_type_password)
                .editTitle("")
                .description(R.string.please_retype_your_password)
                .editDescription(R.string.please_retype_your_password)
                .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .editable(true)
                .build()
        )
        // When the city is disabled this action is never added, so the city observer finds nothing
        // and does no work.
        if (model.isCityEnabled) {
            actions.add(
                GuidedAction.Builder(context)
                    .id(ACTION_PICK_CITY)
                    .title(R.string.city)
                    .description(R.string.your_city)
                    .build()
            )
        }

        // Done starts disabled and only the edit handler can enable it, so it stays unusable until
        // the first edit passes validation.
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_DONE)
                .title(R.string.done)
                .enabled(false)
                .build()
        )
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_CANCEL)
                .title(R.string.cancel)
                .build()
        )
    }
}
