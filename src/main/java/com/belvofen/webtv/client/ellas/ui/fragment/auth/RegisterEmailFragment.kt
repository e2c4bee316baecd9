/*
 * Runs the email registration screen on top of a RegisterEmailViewModel. Each value on the model's
 * onError opens an error dialog with only an OK button. pickCity() reads the cities the model has
 * already loaded and writes the chosen City back into model.city, so the chooser does nothing
 * until cities is set. support() moves to the support screen.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.databinding.FragmentEllasRegisterEmailBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import androidx.lifecycle.MutableLiveData

class RegisterEmailFragment : BaseFragment<FragmentEllasRegisterEmailBinding>() {

    val model: RegisterEmailViewModel by viewModels()

    fun support() {
        findNavController().navigate(RegisterEmailFragmentDirections.registerToSupport())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(model.onError) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    fun pickCity() {
        // If cities is still null, the method returns without showing a dialog. An empty list
        // still opens a dialog, but it has no items.
        val cities = model.cities.value ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_your_city)
            .setItems(cities.map { it.name }.toTypedArray()) { _, which ->
                (model.city as MutableLiveData<City>).postValue(cities[which])
            }
            .show()
    }

    override fun onBindingCreated(binding: FragmentEllasRegisterEmailBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Sets the binding's fragment variable to this fragment.
        binding.fragment = this
    }
}
