/*
 * Renders each AuthMethod as an icon-and-label tile. It picks the icon and text by matching the
 * item against known SignInMethod and SignUpMethod constants, and passes the item to the onClick
 * callback on click.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class AuthMethodPresenter(private val onClick: (AuthMethod) -> Unit) : ItemPresenter<AuthMethod> {
	override fun onCreateView(
		inflater: LayoutInflater,
		parent: ViewGroup,
	): View {
		// The focus listener is attached once when the view is created. A focused tile's icon is
		// marked selected and fully opaque, while an unfocused one is dimmed to 0.7 alpha.
		return inflater.inflate(R.layout.presenter_auth_method, parent, false).also { view ->
			view.setOnFocusChangeListener { _, hasFocus ->
				view.findViewById<ImageViewCompat>(R.id.icon).isSelected = hasFocus
				view.findViewById<ImageViewCompat>(R.id.icon).alpha = if (hasFocus) 1f else 0.7f
			}
		}
	}

	override fun onBindView(view: View, item: AuthMethod, position: Int, totalCount: Int) {
		// Gives focus to the first tile when it is bound. Binding position 0 again takes focus
		// back again.
		if (position == 0) view.requestFocus()
		// The when compares the item for equality with each constant. Any other AuthMethod gets no
		// icon here.
		view.findViewById<ImageViewCompat>(R.id.icon).setImageDrawable(when (item) {
			SignInMethod.PASSWORD -> AppCompatResources.getDrawable(view.context, R.drawable.ic_user)
			SignInMethod.VOUCHER -> AppCompatResources.getDrawable(view.context, R.drawable.ic_voucher)
			SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(view.context, R.drawable.ic_server)
			SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(view.context, R.drawable.ic_otp)
			SignUpMethod.EMAIL -> AppCompatResources.getDrawable(view.context, R.drawable.ic_sign_up)
			else -> null
		})
		// Unmatched methods get a null label, so the tile shows no text.
		view.findViewById<TextView>(R.id.label).text = when (item) {
			SignInMethod.PASSWORD -> view.context.getText(R.string.username_password)
			SignInMethod.VOUCHER -> view.context.getText(R.string.voucher)
			SignInMethod.DEVICE_CODE -> view.context.getText(R.string.device_authorization)
			SignInMethod.OTP_EMAIL -> view.context.getText(R.string.otp_authorization)
			SignUpMethod.EMAIL -> view.context.getText(R.string.create_account)
			else -> null
		}
		// The listener captures the item for this bind only. Rebinding a recycled view replaces
		// it.
		view.setOnClickListener { onClick.invoke(item) }
	}
}
