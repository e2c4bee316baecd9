/*
 * Drives the email registration screen. RegisterEmailViewModel state is passed to the base class
 * through setState, and each completion value becomes an Account that travels to the
 * completed-auth destination.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureRegisterEmailBinding
import com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account

class RegisterEmailFragment : MultiStateFragment<FragmentFutureRegisterEmailBinding>() {

    /**
     * Created lazily on first use, which is the first observe call in onCreate; the provider is
     * scoped to this fragment, so the same model survives configuration changes.
     */
    val model by lazy { ViewModelProvider(this)[RegisterEmailViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(model.state) {
            setState(it)
        }

        observe(model.authCompletedEvent) {
            findNavController().navigate(
                RegisterEmailFragmentDirections.actionRegisterEmailToAuthCompleted(Account(it))
            )
        }
    }
}
