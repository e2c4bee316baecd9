/*
 * Runs the password sign-in screen on top of a PasswordAuthViewModel, with the userName view given
 * as the binding's default focus. Each value that arrives on the model's errorEvent opens an error
 * dialog that offers a retry. support() moves to the support screen using the matching directions
 * class.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import kotlin.reflect.KProperty1

class PasswordAuthFragment : BaseFragment<FragmentEllasAuthPasswordBinding>() {

    /**
     * Obtained lazily through viewModels() and scoped to this fragment, so the dialog's retry
     * calls authorize() on this same instance.
     */
    val model: PasswordAuthViewModel by viewModels()

    override val defaultFocus: KProperty1<FragmentEllasAuthPasswordBinding, View?> =
        FragmentEllasAuthPasswordBinding::userName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(model.errorEvent) {
            // The message comes from findMessage on the emitted value. Retry re-runs authorize()
            // with whatever the model currently holds, and Close only dismisses because its
            // listener is null.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> model.authorize() }
                .setNegativeButton(R.string.close, null)
                .show()
        }
    }

    fun support() {
        // Uses the action R.id.authToSupport, which the navigation graph must define from the
        // current destination or navigate throws.
        findNavController().navigate(PasswordAuthFragmentDirections.authToSupport())
    }

    override fun onBindingCreated(binding: FragmentEllasAuthPasswordBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Sets the binding's fragment variable to this fragment.
        binding.fragment = this
    }

}
