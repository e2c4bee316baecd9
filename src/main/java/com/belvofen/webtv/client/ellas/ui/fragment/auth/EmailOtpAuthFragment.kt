/*
 * Shows the email OTP auth screen, backed by EmailOtpAuthViewModel. Each error the model emits
 * through onError becomes a modal alert with an OK button, and the layout gets the fragment as a
 * binding variable so it can open support.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class EmailOtpAuthFragment : BaseFragment<FragmentEllasEmailOtpAuthBinding>() {
  val model: EmailOtpAuthViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Every emitted error builds and shows a new dialog. The OK button has a null listener, so
    // pressing it only dismisses the dialog.
    observe(model.onError) {
      AlertDialog.Builder(requireContext())
        .setTitle(R.string.error)
        .setMessage(it.findMessage(context))
        .setPositiveButton(R.string.ok, null).show()
    }
  }

  override fun onBindingCreated(binding: FragmentEllasEmailOtpAuthBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)

    // Lets the layout's binding expressions call support() on this fragment.
    binding.fragment = this
  }

  @Suppress("unused")
  fun support() = findNavController().navigate(EmailOtpAuthFragmentDirections.authToSupport())
}
