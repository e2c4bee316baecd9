/*
 * Shows a Leanback guided-step screen where the user picks an authorization method, with a Support
 * action and, in some cases, a Settings action. Before any data arrives, only the default actions
 * are listed. Once the view exists, an observer on the model's state shows progress while loading.
 * When content arrives, it rebuilds the list as method actions followed by the defaults and sets
 * the description text. On error it shows a retry dialog. Clicks are dispatched by action id, and
 * each one opens a matching fragment or activity.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionDiffCallback
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.modern.model.auth.AuthMethodsViewModel
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.appendCompat
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.removeCallback
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.observe

class AuthorizationFragment : BaseGuidedStepSupportFragment() {

    /**
     * Scoped to this fragment and created on first access, which can come from either the footer
     * or the view setup, whichever runs first.
     */
    internal val model by lazy { ViewModelProvider(this).get(AuthMethodsViewModel::class.java) }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The description starts empty and is only filled in by the state observer once the
        // methods are known.
        val title = getString(R.string.watch_amazing_content, getText(R.string.app_tm))
        val breadcrumb = getString(R.string.welcome_to) + " " + getText(R.string.app_tm)
        return GuidanceStylist.Guidance(title, "", breadcrumb, null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // These default actions are a placeholder until a ContentState replaces the whole list
        // through setActions.
        actions.addAll(createDefaultActions())
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.view_auth_backgrtound, container, false)!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending scroll posted by the state observer, so it does not run against a
        // destroyed action list.
        removeCallback(scrollToFirstAction)
    }

    override fun onCreateHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    /**
     * The support email falls back to the default string resource in both cases: for example, a
     * null supportEmail is caught by the elvis operator, and a blank one such as "" is caught by
     * ifBlank.
     */
    override fun onCreateFooterView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.view_support_email, parent, false).also { view ->
            model.serviceProvider
                .observe(viewLifecycleOwner) { serviceProvider ->
                    val email =
                        serviceProvider.supportEmail?.ifBlank { getString(R.string.service_provider_support_email) }
                            ?: getString(R.string.service_provider_support_email)
                    view.findViewById<TextView>(br.com.ittv.mw.client.tv.R.id.email).text = SpannableStringBuilder()
                        .append(getText(R.string.contact_us))
                        .append(" ")
                        .appendCompat(email, StyleSpan(Typeface.BOLD), 18)
                }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a diff callback set, setActions compares the new list against the current one
        // instead of replacing every item.
        setActionsDiffCallback(GuidedActionDiffCallback())

        // The observer is bound to viewLifecycleOwner, so each view has exactly one observer and
        // it is removed when the view is destroyed.
        model.state.observe(viewLifecycleOwner) { state ->
            setProgressVisible(
                state is AuthMethodsViewModel.LoadingState,
                AuthorizationFragment.ACTION_SUPPORT,
                AuthorizationFragment.ACTION_SETTINGS
            )

            if (state is AuthMethodsViewModel.ContentState) {
                // The new list puts the methods first, so the delayed scroll below selects the
                // first auth method when there is one, or Support when there are none.
                setActions(createActions(state.methods))
                postDelayed(100L, scrollToFirstAction)

                // Only a single method gets a method-specific text. For example, [VOUCHER] gives
                // the voucher continue-text, while a lone SignUpMethod.EMAIL falls to the inner
                // else and uses the sign-up text. An empty list takes the outer else branch with
                // no SignUpMethod, so it shows the choose-a-method text.
                guidanceStylist.descriptionView.text = when (state.methods.size) {
                    1 -> when (state.methods.first()) {
                        SignInMethod.PASSWORD -> getString(
                            R.string.continue_with_authorization,
                            getText(R.string.username_password_authorization)
                        )
                        SignInMethod.DEVICE_CODE -> getString(
                            R.string.continue_with_authorization,
                            getText(R.string.device_code_authorization)
                        )
                        SignInMethod.VOUCHER -> getString(
                            R.string.continue_with_authorization,
                            getText(R.string.voucher_authorization)
                        )
                        SignInMethod.OTP_EMAIL -> getString(
                            R.string.continue_with_authorization,
                            getText(R.string.email_auth)
                        )
                        else -> getString(
                            R.string.continue_with_authorization,
                            getText(R.string.sign_up)
                        )
                    }
                    else ->
                        if (state.methods.any { it is SignUpMethod })
                            // Reached only when there are two or more methods and at least one of
                            // them is a sign-up method.
                            getString(R.string.login_today, getText(R.string.app_tm))
                        else
                            getText(R.string.choose_your_preferred_method_of_authorization_to_proceed)
                }
            } else if (state is AuthMethodsViewModel.ErrorState) {
                // If the fragment has no context, for example because it is detached, the observer
                // returns without showing the dialog.
                Modal.Builder(context ?: return@observe)
                    .setTitle(R.string.error)
                    .setMessage(state.error.findMessage(context))
                    .setPositiveButton(R.string.retry) {
                        // Retry only asks the model to refresh, and the outcome comes back through
                        // this same observer as a new state.
                        model.refresh()
                    }
                    .setNegativeButton(R.string.cancel)
                    .setIcon(R.drawable.ic_error_icon)
                    .setColorRes(R.color.color_error)
                    .show()
            }
        }
    }

    /**
     * Method actions come before the defaults, and the method actions keep the order of the list
     * passed in.
     */
    private fun createActions(methods: List<AuthMethod>) = mutableListOf<GuidedAction>().apply {
        addAll(methods.toActions())

        addAll(createDefaultActions())
    }

    private fun createDefaultActions() = mutableListOf<GuidedAction>().apply {
        add(GuidedAction.Builder(context).id(ACTION_SUPPORT).title(R.string.support).build())
        // Support is always added, but Settings is added only when the device is acting as
        // launcher and the settings menu item is available for this context.
        if (DeviceRepository.isLauncher() && MenuItemType.SETTINGS.isAvailable(requireContext()))
            add(GuidedAction.Builder(context).id(ACTION_SETTINGS).title(R.string.settings).build())
    }

    /**
     * A null action is ignored. Method actions are matched by recomputing the hashCode of each
     * known method, so a method missing from this when produces an action whose click falls
     * through to the else branch and does nothing.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        action?.let {
            when (action.id) {
                ACTION_SETTINGS -> startActivity(Intent(requireContext(), AppSettingsActivity::class.java))
                ACTION_SUPPORT -> parentFragmentManager.add(SupportFragment())
                SignInMethod.DEVICE_CODE.hashCode().toLong() ->
                    parentFragmentManager.add(DeviceCodeAuthorizationFragment())
                SignInMethod.PASSWORD.hashCode().toLong() ->
                    parentFragmentManager.add(LoginPasswordAuthorizationFragment())
                SignInMethod.VOUCHER.hashCode().toLong() ->
                    parentFragmentManager.add(VoucherAuthorizationFragment())
                SignInMethod.OTP_EMAIL.hashCode().toLong() ->
                    parentFragmentManager.add(EmailAuthorizationFragment())
                SignUpMethod.EMAIL.hashCode().toLong() ->
                    parentFragmentManager.add(RegisterEmailFragment())
                else -> Unit
            }
        }
    }

    /**
     * Any method not listed here gets an empty title, and getDescription below likewise returns an
     * empty description for it.
     */
    private fun AuthMethod.getTitle() = when (this) {
        SignInMethod.PASSWORD -> getString(R.string.login_with_username_and_password)
        SignInMethod.DEVICE_CODE -> getString(R.string.device_authorization)
        SignInMethod.VOUCHER -> getString(R.string.voucher_login)
        SignInMethod.OTP_EMAIL -> getString(R.string.login_with_email)
        SignUpMethod.EMAIL -> getString(R.string.sign_up)
        else -> ""
    }

    private fun AuthMethod.getDescription() = when (this) {
        SignInMethod.PASSWORD -> getString(R.string.activate_with_your_login_information)
        SignInMethod.DEVICE_CODE -> getString(R.string.device_code_description)
        SignInMethod.VOUCHER -> getString(R.string.login_using_your_voucher_code)
        SignInMethod.OTP_EMAIL -> getString(R.string.activate_with_email)
        SignUpMethod.EMAIL -> getString(R.string.create_your_own_account_with_your_email_and_password)
        else -> ""
    }

    // Each auth method action uses the method's hash code as its id
    private fun List<AuthMethod>.toActions() =
        map { method ->
            GuidedAction.Builder(context)
                .id(method.hashCode().toLong())
                .title(method.getTitle())
                .description(method.getDescription())
                .build()
        }

    companion object {

        /**
         * These fixed ids are what onGuidedActionClicked matches for the default actions, and they
         * are also passed to setProgressVisible.
         */
        const val ACTION_SUPPORT = -1L
        const val ACTION_SETTINGS = -2L

    }

    /**
     * Setting the selection is wrapped in runCatching, so if it throws, the failure is dropped and
     * the current selection stays as it was.
     */
    private val scrollToFirstAction = Runnable {
        runCatching { selectedActionPosition = 0 }
    }

}
