/*
 * Fills a fixed layout once, from drawable and string resources and from a DefaultServiceProvider
 * built on the inflater's context. Nothing is loaded or observed.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentBrandInfoBinding
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider

/**
 * The brand's own page (menu BRAND_INFO): logo, banner, name and description from the app's brand
 * values.
 */
class BrandInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBrandInfoBinding.inflate(inflater, container, false)
        // Supplies the same values InfoFragment falls back to when the backend provider cannot be
        // loaded.
        val brand = DefaultServiceProvider(inflater.context)
        binding.logo.setImageResource(R.drawable.ic_logo_branded_simple)
        binding.image.setImageResource(R.drawable.app_banner)
        // The title is the app's trademark string, not the brand's name, which goes below it.
        binding.title.text = getString(R.string.app_tm)
        binding.name.text = brand.title
        binding.description.text = brand.description
        return binding.root
    }
}
