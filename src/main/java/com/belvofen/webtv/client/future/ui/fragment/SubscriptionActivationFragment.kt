/*
 * Shows a settings-style menu with two entries. Adding a voucher opens a nested fragment that
 * sends the typed code to a view model and reacts to each state it emits. Logging out asks for
 * confirmation in a dialog first. The base class receives the option list and calls getFragment
 * for the chosen entry, where a null result opens no fragment. The nested fragment's empty view
 * shows a thank-you message with an animated check mark.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBinding
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment
import com.belvofen.webtv.client.future.ui.viewmodel.VoucherActivationViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.useVoucher
import pl.droidsonroids.gif.GifDrawable

class SubscriptionActivationFragment : BaseSettingsFragment() {

    private val addVoucherOption = Option(
        titleResId = R.string.add_voucher,
        iconResId = R.drawable.ic_settings_gear_solid
    )
    private val logoutOption = Option(
        titleResId = R.string.logout,
        iconResId = R.drawable.ic_exit
    )

    override val options: List<Option> = listOf(
        addVoucherOption,
        logoutOption
    )

    override val title: CharSequence by lazy {
        getText(R.string.options)
    }

    /**
     * Options are matched by id. Logout returns null after showing its dialog, so no fragment
     * opens. The logout call runs only when the user taps yes, and its result is subscribed to
     * without any handlers.
     */
    override fun getFragment(option: Option): Fragment? {
        return when (option.id) {
            addVoucherOption.id -> {
                AddVoucherFragment()
            }
            logoutOption.id -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.logout)
                    .setMessage(R.string.are_you_sure_log_out)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        AuthRepository.getInstance(requireContext()).logOut().subscribe()
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
                null
            }
            else -> null
        }
    }

    class AddVoucherFragment : MultiStateFragment<FragmentFutureVoucherActivationBinding>() {

        private val model: VoucherActivationViewModel by viewModels()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Each state the view model emits goes through setState below. Observing starts here
            // in onCreate, before any view exists.
            model.state.observe(this, ::setState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.submit.setOnClickListener {
                // The field's text is passed on exactly as typed, even when empty. This fragment
                // does no validation of its own.
                model.activateVoucher(binding.voucher.text.toString())
            }
            binding.voucher.useVoucher()
        }

        override fun setState(state: ViewState) {
            super.setState(state)
            when (state) {
                // Only Content moves focus back to the voucher field. Every other state gets just
                // the handling in super.setState.
                ViewState.Content -> binding.voucher.postRequestFocus()
                else -> {
                }
            }
        }

        override fun onCreateEmptyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return inflater.inflate(R.layout.fragment_future_voucher_activation_success, container, false).apply {
                findViewById<TextView>(R.id.thankyou).text = getString(R.string.thank_you_for_using_x, getString(R.string.app_name))
                val check: ImageView = findViewById(R.id.check)
                // The animation starts 1000 ms after inflation, and only if the drawable is a
                // GifDrawable. For any other drawable nothing happens.
                check.postDelayed({
                    (check.drawable as? GifDrawable)?.start()
                }, 1000)
            }
        }
    }
}
