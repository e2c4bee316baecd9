/*
 * Inflates a row for an AboutViewModel.Item. On bind it fills the title and description and sends
 * clicks to the item's onClick callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.util.ItemPresenter

class AboutItemPresenter : ItemPresenter<AboutViewModel.Item> {
	override fun onCreateView(
		inflater: LayoutInflater,
		parent: ViewGroup,
	): View {
		// Passing false leaves attaching the view to the caller.
		return inflater.inflate(R.layout.presenter_about_item, parent, false)
	}

	override fun onBindView(
		view: View,
		item: AboutViewModel.Item,
		position: Int,
		totalCount: Int,
	) {
		view.findViewById<TextView>(R.id.title).setText(item.title)
		view.findViewById<TextView>(R.id.description).setText(item.description)
		// Each bind replaces the listener, so a recycled row only ever calls its current item's
		// callback.
		view.setOnClickListener { item.onClick.invoke() }
	}
}
