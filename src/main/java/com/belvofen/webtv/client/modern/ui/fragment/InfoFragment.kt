/*
 * Sets a fixed logo and site label, then subscribes once to the customer repository's service
 * provider. When a provider arrives, the text fields are filled on the main thread. The
 * subscription is disposed along with the view.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.databinding.FragmentInfoBinding
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The service provider's card (menu INFO): name, description, web site, address and contacts, from
 * the backend, or from the app's own values when it cannot be loaded.
 */
class InfoFragment : Fragment() {

    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInfoBinding.inflate(inflater, container, false)
        binding.logo.setImageResource(R.drawable.ic_logo_branded_simple)
        binding.siteTitle.setText(R.string.info_website)
        // firstOrError takes one value. Any error, including a stream that completes empty, is
        // swapped for DefaultServiceProvider, so a failure still fills the card.
        disposable = CustomerRepository.getInstance(inflater.context).serviceProvider
            .firstOrError()
            .onErrorReturn { DefaultServiceProvider(inflater.context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { provider: ServiceProvider ->
                binding.title.text = provider.title
                binding.description.text = provider.description
                binding.site.text = provider.www
                binding.about.text = provider.address?.formattedAddress
                // Null or blank addresses are dropped. With only the email set there is one line;
                // with neither, the text is empty.
                binding.services.text = listOfNotNull(provider.email, provider.supportEmail)
                    .filter { it.isNotBlank() }.joinToString("\n")
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriber writes into this view's binding, so it is disposed here rather than later
        // in onDestroy.
        disposable?.dispose()
    }
}
