/*
 * Drives the password sign-in screen from a PasswordAuthViewModel. Its state stream is handed to
 * the base class through setState, and each auth success value is wrapped in an Account and used
 * to navigate to the completed-auth destination. Both observers are registered in onCreate, so
 * they exist once per fragment instance, before any view is created.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBinding
import com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account
import kotlin.reflect.KProperty1

class PasswordAuthFragment : MultiStateFragment<FragmentFutureAuthPasswordBinding>() {

    /**
     * A property reference rather than a view, so it can be read from whichever binding instance
     * currently exists.
     */
    override val initialFocus: KProperty1<FragmentFutureAuthPasswordBinding, View> =
        FragmentFutureAuthPasswordBinding::userName

    val model by viewModels<PasswordAuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(model.state) {
            setState(it)
        }

        observe(model.authSuccessEvent) {
            findNavController().navigate(
                PasswordAuthFragmentDirections.actionPasswordAuthToAuthCompleted(
                    Account(it)
                )
            )
        }
    }
}
