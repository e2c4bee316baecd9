/*
 * Shows a support screen of contact details, device facts and customer details, all taken from a
 * SupportViewModel. onCreate fetches the view model and logs a view event. onCreateView then
 * inflates the layout and ties each TextView to one model property through bind, whose callback
 * receives that TextView and a value. The model must be assigned in onCreate before onCreateView
 * reads it, since it is a lateinit field. Most fields come as a value view plus a label view bound
 * to the same property, so the two hide together when the value is blank.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.model.SupportViewModel

class SupportFragment : Fragment() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var model: SupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProviders, so the same instance comes back
        // after a configuration change instead of a new one.
        model = ViewModelProviders.of(this).get(SupportViewModel::class.java)

        // The model is assigned before this early exit, so a fragment with no context skips only
        // the analytics call, and onCreateView still finds the model ready.
        val context = context ?: return
        AnalyticsTracker.getInstance(context).logView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and adding it here as well would attach it twice.
        val view = inflater.inflate(R.layout.fragment_customer_support, container, false)

        val supportEmail = view.findViewById<TextView>(R.id.supportEmail)
        // The lambda's view parameter is the bound TextView and shadows the inflated layout view
        // of the same name, so view.text here changes only this TextView.
        supportEmail.bind(model.supportEmail) { view, value ->
            view.text = value
            // isBlank treats whitespace-only text as empty, so "" or "  " gives GONE while "abc"
            // gives VISIBLE. GONE also frees the row's space, which INVISIBLE would keep.
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val supportEmailLabel = view.findViewById<TextView>(R.id.supportEmailLabel)
        // Bound to the same property as supportEmail with the same blank check, so the label
        // disappears together with its value and no caption is left without text.
        supportEmailLabel.bind(model.supportEmail) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val infoEmail = view.findViewById<TextView>(R.id.infoEmail)
        infoEmail.bind(model.infoEmail) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val infoEmailLabel = view.findViewById<TextView>(R.id.infoEmailLabel)
        infoEmailLabel.bind(model.infoEmail) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        // Address, site and provider name only set text and never change visibility, so they stay
        // on screen even when their value is blank.
        val address = view.findViewById<TextView>(R.id.address)
        address.bind(model.supportAddress) { view, value ->
            view.text = value
        }

        val site = view.findViewById<TextView>(R.id.site)
        site.bind(model.supportSite) { view, value ->
            view.text = value
        }

        val providerName = view.findViewById<TextView>(R.id.providerName)
        providerName.bind(model.providerName) { view, value ->
            view.text = value
        }

        // From here each device and customer field repeats the value-plus-label pattern. A new
        // field needs both bindings with the same blank check, or the label and value can drift
        // out of step.
        val deviceModel = view.findViewById<TextView>(R.id.deviceModel)
        deviceModel.bind(model.deviceModel) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val deviceModelLabel = view.findViewById<TextView>(R.id.deviceModelLabel)
        deviceModelLabel.bind(model.deviceModel) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val deviceBrand = view.findViewById<TextView>(R.id.deviceBrand)
        deviceBrand.bind(model.deviceBrand) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val deviceBrandLabel = view.findViewById<TextView>(R.id.deviceBrandLabel)
        deviceBrandLabel.bind(model.deviceBrand) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val udid = view.findViewById<TextView>(R.id.udid)
        udid.bind(model.udid) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val udidLabel = view.findViewById<TextView>(R.id.udidLabel)
        udidLabel.bind(model.udid) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val publicIp = view.findViewById<TextView>(R.id.publicIp)
        publicIp.bind(model.publicIp) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val publicIpLabel = view.findViewById<TextView>(R.id.publicIpLabel)
        publicIpLabel.bind(model.publicIp) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val wifiMac = view.findViewById<TextView>(R.id.wifiMac)
        wifiMac.bind(model.wifiMac) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val wifiMacLabel = view.findViewById<TextView>(R.id.wifiMacLabel)
        wifiMacLabel.bind(model.wifiMac) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val ethernetMac = view.findViewById<TextView>(R.id.ethernetMac)
        ethernetMac.bind(model.ethernetMac) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val ethernetMacLabel = view.findViewById<TextView>(R.id.ethernetMacLabel)
        ethernetMacLabel.bind(model.ethernetMac) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val customerId = view.findViewById<TextView>(R.id.customerId)
        customerId.bind(model.customerId) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val customerIdLabel = view.findViewById<TextView>(R.id.customerIdLabel)
        customerIdLabel.bind(model.customerId) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val customerName = view.findViewById<TextView>(R.id.customerName)
        customerName.bind(model.customerName) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val customerNameLabel = view.findViewById<TextView>(R.id.customerNameLabel)
        customerNameLabel.bind(model.customerName) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        val customerEmail = view.findViewById<TextView>(R.id.customerEmail)
        customerEmail.bind(model.customerEmail) { view, value ->
            view.text = value
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
        val customerEmailLabel = view.findViewById<TextView>(R.id.customerEmailLabel)
        customerEmailLabel.bind(model.customerEmail) { view, value ->
            view.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

        // No label is bound for the device type and visibility is never changed, so this row is
        // always shown, and an unlisted value still shows a string.
        val deviceType = view.findViewById<TextView>(R.id.deviceType)
        deviceType.bind(model.deviceType) { view, value ->
            view.text = when (value) {
                DeviceType.TV -> view.context.getString(R.string.tv)
                DeviceType.TABLET -> view.context.getString(R.string.tablet)
                DeviceType.STB -> view.context.getString(R.string.stb)
                DeviceType.MOBILE -> view.context.getString(R.string.mobile_phone)
                else -> view.context.getString(R.string.unknown)
            }
        }

        // Every binding is registered before the view is returned, so the fragment manager
        // attaches a layout that is already wired to the model.
        return view
    }
}
