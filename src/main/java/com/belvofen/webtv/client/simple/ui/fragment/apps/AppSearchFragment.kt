/*
 * Shows a searchable list of installed apps and an options dialog for each one. Text typed into
 * the search input goes to AppsViewModel.search, and the model's loading flag and app list in turn
 * drive a MultiStateView, a RecyclerView and an empty-state label. The list presenter receives
 * showOptions, which opens a SelectorDialog to toggle the app as a favorite or to uninstall it.
 * The model is created in onCreate, so it must exist before onCreateView binds the views to it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.content.ActivityNotFoundException
import android.content.pm.ApplicationInfo
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.ApplicationInfoDiffCallback
import com.belvofen.webtv.client.simple.model.AppsViewModel
import com.belvofen.webtv.client.simple.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.belvofen.webtv.client.modern.util.bind as bindState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView

import io.reactivex.rxkotlin.Observables

class AppSearchFragment : Fragment() {

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView reads it.
     */
    private lateinit var model: AppsViewModel

    fun selectItem(position: Int) {
        // Does nothing when the fragment has no view yet, because both lookups are null-checked.
        view?.findViewById<RecyclerView>(R.id.appsList)?.requestFocusOnItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model and its search state outlive configuration
        // changes.
        model = ViewModelProviders.of(this).get(AppsViewModel::class.java)
        context?.let { AnalyticsTracker.getInstance(it).logView(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_apps_search, container, false)

        // Switches the container to LOADING while the model reports loading, and back to CONTENT
        // otherwise.
        root.findViewById<MultiStateView>(R.id.loadingView)
                .bindState(model.isLoading) { view, isLoading ->
                    view.viewState = if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
                }

        root.findViewById<RecyclerView>(R.id.appsList).bind(
                model.apps,
                ApplicationInfoPresenter(::showOptions),
                ApplicationInfoDiffCallback(inflater.context))

        // Empty view is shown only when a non-blank query yields no apps
        root.findViewById<SubpixelTextView>(R.id.emptyView).bindState(
                Observables.combineLatest(
                        RxTextView.textChanges(root.findViewById<EditTextCompat>(R.id.searchInput)),
                        model.apps) {searchQuery, apps -> searchQuery.isNotBlank() && apps.isEmpty() }) { view, show ->
            view.visibility = if (show) View.VISIBLE else View.GONE
        }

        root.findViewById<EditTextCompat>(R.id.searchInput)
                .apply {
                    postRequestFocus()
                    onTextChanged(1000) {
                        model.search(it.toString())
                    }
                    // The search key runs the query at once, without waiting for the text-change
                    // callback.
                    setOnEditorActionListener { v, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            model.search(v.text.toString())
                        }
                        // Returning false leaves the action unconsumed, so the system's default
                        // handling still runs.
                        return@setOnEditorActionListener false
                    }
                }

        return root
    }

    fun showOptions(view: View, item: ApplicationInfo): Boolean {
        // Read once, when the dialog is built, to choose the label for the favorite option.
        val isFavorite = model.isAppFavorite(item.packageName)
        val parent = parentFragment as? ApplicationsCatalogFragment
        // While the dialog is open, the parent's instructions are hidden; onDismiss shows them
        // again. Both calls are skipped when the parent is not an ApplicationsCatalogFragment.
        parent?.hideInstructions()

        SelectorDialog()
                .onDismiss { parent?.showInstructions() }
                .setTitle(R.string.options)
                .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) { model.toggleAppFavorite(item.packageName) }
                .addOption(R.string.uninstall) {
                    try {
                        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE).apply {
                            // Names the target package, for example "package:com.example.app".
                            data = Uri.parse("package:${item.packageName}")
                        }
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        context?.also {
                            Toast.makeText(it, R.string.cant_uninstall, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                .show(childFragmentManager)
        // Returns true after showing the dialog.
        return true
    }

}
