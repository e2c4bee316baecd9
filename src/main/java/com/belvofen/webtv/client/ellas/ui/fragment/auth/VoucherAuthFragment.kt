/*
 * Runs the voucher sign-in screen. Errors from the view model appear as alert dialogs. The voucher
 * field is shaped by a mask string taken from resources, and a support action leaves the screen.
 * The error observer is set up in onCreate, while field setup waits for the binding in
 * onBindingCreated; assigning the fragment to the binding lets the layout call support().
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.MaskedFormatter

class VoucherAuthFragment : BaseFragment<FragmentEllasVoucherAuthBinding>() {
    val model by viewModels<VoucherAuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emitted error becomes a dialog whose OK button has no listener, so it only
        // dismisses the dialog.
        observe(model.onError) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onBindingCreated(binding: FragmentEllasVoucherAuthBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.fragment = this
        with(binding.voucher) {
            val mask = getString(R.string.voucher_mask)
            addTextChangedListener(MaskedFormatter(mask))
            // The length is capped at the whole mask's length, literal characters included, and
            // letters are upper-cased as they are entered.
            filters = arrayOf(
                InputFilter.LengthFilter(mask.length),
                InputFilter.AllCaps()
            )
        }

    }

    fun support() {
        findNavController().navigate(
            VoucherAuthFragmentDirections.authToSupport()
        )
    }
}
