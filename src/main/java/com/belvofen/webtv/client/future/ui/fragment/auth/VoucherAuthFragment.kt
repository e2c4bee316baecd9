/*
 * Shows the voucher sign-in screen and reacts to its view model. State updates are passed to
 * setState, and each auth event navigates to the completed screen with the event value wrapped in
 * an Account. Focus starts on the voucher field.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBinding
import com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account
import kotlin.reflect.KProperty1

class VoucherAuthFragment : MultiStateFragment<FragmentFutureAuthVoucherBinding>() {
    val model: VoucherAuthViewModel by viewModels()
    override val initialFocus: KProperty1<FragmentFutureAuthVoucherBinding, View> =
        FragmentFutureAuthVoucherBinding::voucher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning filters replaces any set earlier, so upper-casing becomes the field's only
        // input filter.
        binding.voucher.filters = arrayOf(InputFilter.AllCaps())
        observe(model.state) { setState(it) }
        observe(model.authEvent) {
            findNavController().navigate(
                VoucherAuthFragmentDirections.actionVoucherAuthToAuthCompleted(
                    Account(it)
                )
            )
        }
    }
}
