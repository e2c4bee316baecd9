/*
 * Shows the sign-in and sign-up methods from AuthViewModel as two lists and sends a chosen method
 * to its own navigation destination. onCreate subscribes to the model's two method lists, its view
 * state and its support event. It pushes the lists into the lazily built adapters and the state
 * into setState. onViewCreated then attaches those same adapters to the recycler views. Because
 * the adapters need requireContext and are lazy, whichever comes first, an observer delivery or
 * onViewCreated, creates them.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBinding
import com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.toast
import kotlin.reflect.KProperty1

class AuthFragment : MultiStateFragment<FragmentFutureAuthBinding>(ViewState.Loading()) {

    override val initialFocus: KProperty1<FragmentFutureAuthBinding, View> = FragmentFutureAuthBinding::signInMethods
    val model by viewModels<AuthViewModel>()

    /**
     * A single presenter is shared by both lists. Its first use comes when the adapters are set in
     * onViewCreated. It serves the lazy adapters, which outlive each recreated view, so it uses the
     * fragment's own lifecycle.
     */
    private val itemPresenter by lazy {
        AuthMethodItemPresenterBuilder()
            .setLifecycleOwner(this@AuthFragment)
            .setOnItemClickListener { _, item, _ ->
                when (item) {
                    // Both lists share this listener, so the when mixes sign-in and sign-up
                    // constants; an item that matches no branch is ignored, because the when is
                    // used as a statement.
                    SignInMethod.PASSWORD -> findNavController().navigate(AuthFragmentDirections.actionAuthToPasswordAuth())
                    SignInMethod.VOUCHER -> findNavController().navigate(AuthFragmentDirections.actionAuthToVoucherAuth())
                    SignInMethod.DEVICE_CODE -> findNavController().navigate(AuthFragmentDirections.actionAuthToDeviceAuth())
                    SignInMethod.OTP_EMAIL -> findNavController().navigate(AuthFragmentDirections.actionAuthToEmailAuth())
                    SignUpMethod.EMAIL -> findNavController().navigate(AuthFragmentDirections.actionAuthToRegisterEmail())
                }
            }
            .build()
    }

    val signInMethodsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), itemPresenter)
    }

    val signUpMethodsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), itemPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Submitting here may be the first use of an adapter, creating it before any view exists;
        // requireContext already holds once onCreate runs.
        observe(model.signInMethods) { signInMethodsAdapter.submit(it) }
        observe(model.signUpMethods) { signUpMethodsAdapter.submit(it) }
        observe(model.viewState) { setState(it) }
        // The event carries no data worth reading; each delivery just navigates to the support
        // screen.
        observe(model.supportPressedEvent) { support() }
    }

    fun support() {
        findNavController().navigate(AuthFragmentDirections.actionAuthToSupport())
    }

    /**
     * A device may have no activity for this settings action, and startActivity then throws; the
     * failure is caught and shown as a toast instead of crashing, and nothing is shown if the
     * fragment is already detached.
     */
    fun settings() {
        runCatching {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }.exceptionOrNull()?.let {
            context?.toast(R.string.unable_to_open_this_setting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets the same adapter instances, so lists submitted earlier reappear
        // without another load.
        binding.signInMethods.adapter = signInMethodsAdapter
        binding.signUpMethods.adapter = signUpMethodsAdapter
    }

}
