/*
 * Builds a settings list and routes taps on its entries to navigation, another screen or a
 * developer-tools dialog. The list is rebuilt in full each time the developer-tools flag emits,
 * and the flag decides whether the developer-tools entry appears. All basic entries share one
 * click handler, which tells them apart by id. From the developer-tools dialog the user can pick
 * an endpoint, pick an update channel, check for updates or log out. The running update check is
 * held in one field so that it can be replaced or disposed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.api.entities.config.OtaChannel
import com.belvofen.webtv.client.future.ui.viewmodel.OtaViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable

class UiSettingsFragment() : SettingsListFragment() {
    /**
     * Stores the type in the arguments rather than a field, so a copy rebuilt through the
     * no-argument constructor still finds it.
     */
    constructor(uiType: PreferencesRepository.UiType) : this() {
        arguments = bundleOf("uiType" to uiType)
    }

    /** Read from the arguments, which the fragment keeps when the system recreates it. */
    private val uiType get() = requireArguments().getSerializable("uiType") as PreferencesRepository.UiType

    private val preferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }
    private val deviceRepository by lazy { DeviceRepository.getInstance(requireContext()) }

    /**
     * Every basic item passes the same handler, so onItemClick must compare ids to know which one
     * was tapped.
     */
    private val tvSettingsItem by lazy { BasicListItem(requireContext(), R.string.tv_settings, 0, ::onItemClick) }
    private val movieSettingsItem by lazy { BasicListItem(requireContext(), R.string.movies_settings, 0, ::onItemClick) }
    private val uiTypeSettingsItem by lazy { BasicListItem(requireContext(), R.string.ui_style, 0, ::onItemClick) }
    private val tvPlaybackSettingsItem by lazy { BasicListItem(requireContext(), R.string.tv_playback_ui, 0, ::onItemClick) }
    /**
     * The switch starts from the stored preference and writes each toggle straight back through
     * the repository setter.
     */
    private val askConfirmForExit by lazy {
        SwitchListItem(
            requireContext(),
            R.string.ask_confirmation_before_exit,
            preferencesRepository.confirmForExit(),
            preferencesRepository::setConfirmForExit
        )
    }
    private val devToolsItem by lazy { BasicListItem(requireContext(), R.string.developer_tools, 0, ::onItemClick) }
    private val isDevToolsAvailable by lazy {
        PreferencesRepository.getInstance(requireContext()).isDevToolsAvailable.toLiveData()
    }
    private val model: OtaViewModel by viewModels()
    private var updateDisposable: Disposable? = null
    /**
     * Lazy, so viewLifecycleOwner is read on first use, which must come after the view exists.
     */
    override val presenters: Array<ItemPresenter> by lazy {
        arrayOf(BasicListItem.getItemPresenter(uiType),
            SwitchListItem.getItemPresenter(viewLifecycleOwner, uiType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, and each emission submits a whole new list.
        // listOfNotNull drops the null slots: with the switcher off, the app as default home
        // screen and the flag true, four items remain (tv, movies, playback, developer tools).
        isDevToolsAvailable.observe(this) {
            submitItems(listOfNotNull(tvSettingsItem,
                movieSettingsItem,
                tvPlaybackSettingsItem,
                if (preferencesRepository.isUISwitcherAvailable()) uiTypeSettingsItem else null,
                if (deviceRepository.isDefaultHomeScreen()) null else askConfirmForExit,
                if (it) devToolsItem else null
            ))
        }
    }

    private fun selectEndpoint() {
        val endpoints = arrayOf(
            getText(R.string.default_endpoint),
            getText(R.string.local_endpoint),
            getText(R.string.dev_endpoint),
            getText(R.string.stage_endpoint),
            getText(R.string.test_endpoint)
        )
        // Returns without showing anything if the fragment is no longer attached.
        val repository = PreferencesRepository.getInstance(context ?: return)
        // blockingFirst holds the calling thread until the repository emits its first endpoint
        // value.
        val currentEndpoint = repository.endpointUrl.blockingFirst()
        AlertDialog.Builder(context ?: return)
            .setTitle(R.string.endpoint)
            .setSingleChoiceItems(endpoints, endpoints.indexOf(currentEndpoint)) { _, index ->
                repository.setEndpointUrl(endpoints[index].toString())
            }.show()
    }

    private fun selectUpdatesChannel() {
        // The context is checked inside the callback, so if the fragment has detached by the time
        // channels arrive, no dialog is shown.
        model.getOtaChannels { otaChannels ->
            val channels = otaChannels.map { it.title }.toTypedArray()
            val repository = PreferencesRepository.getInstance(context ?: return@getOtaChannels)
            val currentChannelId = repository.otaChannelId.blockingFirst()
            AlertDialog.Builder(context ?: return@getOtaChannels)
                .setTitle(R.string.updates_channel)
                .setSingleChoiceItems(channels, otaChannels.indexOfFirst { it.id == currentChannelId }
                    .takeIf { it >= 0 } ?: 0) { _, index ->
                    repository.setOtaChannelId(otaChannels[index].id)
                    repository.setOtaChannelTitle(otaChannels[index].title)
                }.show()
        }
    }

    private fun checkForUpdates() {
        context?.let { it.toast(R.string.loading) }
        // Disposing the previous check first means repeated taps leave only the newest check
        // running.
        updateDisposable?.dispose()
        updateDisposable = UpdateChecker(context ?: return, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any update check still running when the fragment is destroyed.
        updateDisposable?.dispose()
        updateDisposable = null
    }

    private fun logout() {
        val repository = AuthRepository.getInstance(context ?: return)
        // Subscribing starts the logout, and its outcome is not observed here.
        repository.logOut().subscribe()
    }

    private fun onItemClick(item: BasicListItem) {
        when (item.id) {
            tvSettingsItem.id -> {
                // Navigation goes through the parent fragment's controller and does nothing when
                // there is no parent.
                parentFragment?.let { it.findNavController().navigate(SettingsFragmentDirections.actionSettingsToTvSettings()) }
            }
            movieSettingsItem.id -> {
                parentFragment?.let { it.findNavController().navigate(SettingsFragmentDirections.actionSettingsToMoviesSettings()) }
            }
            tvPlaybackSettingsItem.id -> {
                parentFragment?.let { it.findNavController().navigate(SettingsFragmentDirections.actionSettingsToTvPlaybackSettings()) }
            }
            uiTypeSettingsItem.id -> {
                UISelectorActivity.show(requireContext())
            }
            devToolsItem.id -> {
                val context = context ?: return
                val tools = arrayOf(getText(R.string.endpoint), getText(R.string.updates_channel), getText(R.string.check_for_updates), getText(R.string.logout))
                AlertDialog.Builder(context)
                    .setTitle(R.string.developer_tools)
                    .setItems(tools) { _, number ->
                        when (number) {
                            // These numbers follow the order of the tools array, so reordering
                            // that array means updating these branches to match.
                            0 -> selectEndpoint()
                            1 -> selectUpdatesChannel()
                            2 -> checkForUpdates()
                            3 -> logout()
                        }
                    }.show()
            }
        }
    }

}
