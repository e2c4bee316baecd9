/*
 * Runs device sign-in. The screen starts in a loading state and mirrors whatever state
 * DeviceAuthViewModel publishes. On an auth event it wraps the event value in an Account and
 * navigates to the completed screen with it.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBinding
import com.belvofen.webtv.client.future.ui.viewmodel.DeviceAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.account.Account

class DeviceAuthFragment : MultiStateFragment<FragmentFutureAuthDeviceBinding>(ViewState.Loading()) {
    val model by viewModels<DeviceAuthViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(model.state) { setState(it) }
        // The account reaches AuthCompletedFragment through the arguments bundle that
        // DeviceAuthFragmentDirections builds.
        observe(model.authEvent) { findNavController().navigate(DeviceAuthFragmentDirections.actionDeviceAuthToAuthCompleted(Account(it))) }
    }
}
