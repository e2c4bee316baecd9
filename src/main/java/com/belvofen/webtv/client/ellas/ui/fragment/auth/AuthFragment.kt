/*
 * Shows the available authentication methods as a list and navigates to the screen for whichever
 * method is chosen. State from the view model goes to setState, and the options flow feeds a
 * RecyclerView adapter whose rows come from a presenter that passes this fragment into each row
 * binding. A row click, or a method list with exactly one entry, goes through performAuth, which
 * maps the method to a navigation action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBinding
import com.belvofen.webtv.client.databinding.ViewEllasAuthMethodBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class AuthFragment : BaseFragment<FragmentEllasAuthBinding>() {
  val model by viewModels<AuthViewModel>()

  /**
   * Built lazily on first access, when the adapter is created in onBindingCreated, so the fragment
   * already exists when it is put into each row binding.
   */
  val authMethodPresenter by lazy {
    ItemPresenter.builder<AuthMethod, ViewEllasAuthMethodBinding>()
      .putExtra(BR.fragment, this)
      .setOnItemClickListener { _, authMethod, _ ->
        performAuth(authMethod)
      }
      .build()
  }

  /**
   * Only the five listed methods get a label; any other method yields null.
   */
  fun getTitle(authMethod: AuthMethod) = when (authMethod) {
    SignInMethod.VOUCHER -> getText(R.string.voucher_code)
    SignInMethod.PASSWORD -> getText(R.string.username_password)
    SignInMethod.OTP_EMAIL -> getText(R.string.otp_email_auth)
    SignInMethod.DEVICE_CODE -> getText(R.string.device_authorization)
    SignUpMethod.EMAIL -> getText(R.string.email_auth)
    else -> null
  }

  /**
   * requireContext throws if the fragment is not attached, so this is only usable while attached;
   * unlisted methods yield null.
   */
  fun getIcon(authMethod: AuthMethod) = when (authMethod) {
    SignInMethod.VOUCHER -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_voucher)
    SignInMethod.PASSWORD -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user)
    SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_otp)
    SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server)
    SignUpMethod.EMAIL -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sign_up)
    else -> null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    observe(model.state) { state ->
      setState(state)
    }
  }

  fun support() {
    findNavController().navigate(AuthFragmentDirections.authToSupport())
  }

  /**
   * Single-top keeps a repeated navigation from stacking a second copy when the target destination
   * is already on top of the back stack.
   */
  private fun performAuth(
    authMethod: AuthMethod,
    launchSingleTop: Boolean = false,
  ) {
    val navController = findNavController()

    // A method outside these five returns early without navigating, so a click on it does nothing.
    val action = when (authMethod) {
      SignInMethod.PASSWORD -> AuthFragmentDirections.authToPasswordAuth()
      SignInMethod.VOUCHER -> AuthFragmentDirections.authToVoucherAuth()
      SignInMethod.DEVICE_CODE -> AuthFragmentDirections.authToDeviceAuth()
      SignInMethod.OTP_EMAIL -> AuthFragmentDirections.authToEmailOtpAuth()
      SignUpMethod.EMAIL -> AuthFragmentDirections.authToRegisterEmail()
      else -> return
    }

    val options = NavOptions.Builder()
      .setLaunchSingleTop(launchSingleTop)
      .build()

    navController.navigate(action, options)
  }

  override fun onBindingCreated(binding: FragmentEllasAuthBinding, savedInstanceState: Bundle?) {
    // a single available method is opened directly
    observe(model.authMethods) {
      // With zero or several methods nothing happens here and the list stays on screen for the
      // user to pick.
      if (it.size == 1) {
        performAuth(it.first(), true)
      }
    }

    binding.fragment = this
    binding.options.adapter = RecyclerViewAdapter(requireContext(), authMethodPresenter).apply {
      // The this@AuthFragment qualifier makes observe resolve to the fragment rather than the
      // adapter receiver of apply; every options emission is submitted to the adapter.
      this@AuthFragment.observe(model.options) { submit(it) }
    }
  }
}
