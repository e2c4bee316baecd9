/*
 * Shows the screen for a failed sign-in and gives two ways out of it. The view is built with data
 * binding. The layout gets this fragment as its `fragment` variable. Clicks are wired in
 * onViewCreated, after onCreateView has set the binding. Back unwinds the parent back stack, and
 * Support stacks SupportFragment on top.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBinding
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add

class AuthErrorFragment : Fragment() {

    /**
     * Assigned in onCreateView and first read in onViewCreated, so that order must hold.
     */
    private lateinit var binding: FragmentAuthErrorSimpleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthErrorSimpleBinding.inflate(inflater, container, false)
        // Layout expressions can then call into this fragment.
        binding.fragment = this
        // Tying bound observables to the view lifecycle stops their updates once the view is
        // destroyed, even if the fragment itself lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Back pops the back stack inclusively down to its first entry, back to sign-in.
            back.setOnClickListener {
                // Entry 0 must exist when Back is clicked.
                parentFragmentManager.popBackStack(
                    parentFragmentManager.getBackStackEntryAt(0).id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            support.setOnClickListener {
                this@AuthErrorFragment.add(SupportFragment())
            }
        }
    }
}
