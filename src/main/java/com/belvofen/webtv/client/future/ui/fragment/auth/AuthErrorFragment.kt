/*
 * Shows the sign-in failure screen with focus starting on the back button. Back returns to the
 * auth destination, and support opens the support destination through AuthErrorFragmentDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthErrorBinding
import com.belvofen.webtv.client.future.util.MultiStateFragment
import kotlin.reflect.KProperty1

class AuthErrorFragment : MultiStateFragment<FragmentFutureAuthErrorBinding>() {
    override val initialFocus: KProperty1<FragmentFutureAuthErrorBinding, View>
        get() = FragmentFutureAuthErrorBinding::back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            // Passing false pops everything above auth but keeps auth itself, so the user lands
            // back on it.
            findNavController().popBackStack(R.id.auth, false)
        }
    }

    @Suppress("UNUSED")
    fun support() {
        findNavController().navigate(AuthErrorFragmentDirections.actionAuthErrorToSupport())
    }
}
