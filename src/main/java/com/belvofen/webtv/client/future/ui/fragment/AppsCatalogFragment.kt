/*
 * Shows the installed apps from AppsViewModel in a RecyclerView whose item presenter gets this
 * fragment as the BR.fragment binding variable. Item layouts can call showOptions, which offers
 * open, details, uninstall and a favorite toggle in an OptionsDialog. Details and uninstall start
 * system intents and show a toast when the intent cannot be started.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAppsCatalogBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.viewmodel.AppsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.toast

class AppsCatalogFragment : MultiStateFragment<FragmentFutureAppsCatalogBinding>() {
    private val model by viewModels<AppsViewModel>()
    /**
     * A new adapter and presenter are built for each view in onViewCreated, so the presenter
     * always reads the current viewLifecycleOwner.
     */
    private val adapter get() = RecyclerViewAdapter(requireContext(), appPresenter)
    /**
     * viewLifecycleOwner throws when the fragment has no view, so this getter is only valid
     * between onCreateView and onDestroyView.
     */
    private val appPresenter get() = run {
        // Variable BR.fragment receives this fragment in every item binding
        AppPresenterBuilder()
            .putExtra(BR.fragment, this)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is kept in a local because each read of the adapter property builds a new
        // one; the observer must submit to the same instance that is attached.
        val listAdapter = adapter
        binding.appsList.adapter = listAdapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Each
        // submitted list carries a callback that requests focus on the list.
        model.apps.observe(viewLifecycleOwner) { list ->
            binding.appsList.let { view -> listAdapter.submit(list) { view.requestFocus() } }
        }
    }

    /**
     * The favorite option's title is chosen from isFavorite when the dialog is built, so it names
     * the action that toggleFavorite will perform.
     */
    fun showOptions(app: App) {
        val options = arrayOf(
            OptionsDialog.Option(titleRes = R.string.open_app) {
                app.start()
            },
            OptionsDialog.Option(titleRes = R.string.app_details) {
                details(app)
            },
            OptionsDialog.Option(titleRes = R.string.uninstall) {
                uninstall(app)
            },
            OptionsDialog.Option(titleRes = if (!app.isFavorite) R.string.add_to_favorites else R.string.remove_from_favorites) {
                app.toggleFavorite()
            }
        )
        OptionsDialog(requireContext(), *options).apply {
            setTitle(R.string.options)
            show()
        }
    }

    /**
     * runCatching catches a failure from startActivity, for example when no activity handles the
     * intent, and shows a toast instead. context?. skips the toast if the fragment is no longer
     * attached.
     */
    private fun details(app: App) {
        runCatching {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", app.packageName, null)
            }.let(this::startActivity)
        }.onFailure {
            context?.toast(R.string.unable_to_open_this_setting)
        }
    }

    /**
     * ACTION_DELETE with a package: URI asks the system to uninstall that package; failures are
     * handled the same way and show the same message as details.
     */
    private fun uninstall(app: App) {
        runCatching {
            Intent(Intent.ACTION_DELETE).apply {
                data = Uri.parse("package:${app.packageName}")
            }.let(this::startActivity)
        }.onFailure {
            context?.toast(R.string.unable_to_open_this_setting)
        }
    }
}
