/*
 * Shows the device auth screen, driven by DeviceAuthViewModel. Its state is observed from onCreate
 * and passed to setState, while the layout receives the fragment as a binding variable so it can
 * open support.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel

class DeviceAuthFragment : BaseFragment<FragmentEllasDeviceAuthBinding>() {
  val model: DeviceAuthViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered in onCreate, which runs once per fragment instance rather than on each view
    // recreation.
    observe(model.state) { setState(it) }
  }

  override fun onBindingCreated(binding: FragmentEllasDeviceAuthBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)

    binding.fragment = this
  }

  /**
   * Navigates with the action id from DeviceAuthFragmentDirections, which must exist as an action
   * reachable from the current destination in the navigation graph.
   */
  @Suppress("unused")
  fun support() = findNavController().navigate(DeviceAuthFragmentDirections.authToSupport())
}
