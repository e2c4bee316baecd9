/*
 * Builds the general settings screen by tying stored preferences and a view model to rows of the
 * inflated layout. Repository streams are turned into LiveData and observed against the view
 * lifecycle to fill labels and set visibility. Clicks open AlertDialogs that write the user's
 * choice straight back to the repository, and the observers then refresh the labels. Aspect ratio
 * and exit confirmation come from DisplayAndAudioSettingsViewModel through bind. The model must be
 * set in onCreate before onCreateView reads it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.model.DisplayAndAudioSettingsViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.util.Locale

class GeneralSettingsFragment : Fragment() {

    /**
     * Lazy, so requireContext runs only on first use, which happens in onCreateView once the
     * fragment is attached; any earlier access would throw.
     */
    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    /**
     * Assigned in onCreate and read by onCreateView and its click handlers; any read before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var model: DisplayAndAudioSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same instance comes back after the fragment is
        // recreated, for example on a configuration change.
        model = ViewModelProviders.of(this)[DisplayAndAudioSettingsViewModel::class.java]

        // The view is logged only when a context is present; with a null context, logging is
        // skipped.
        context?.also {
            AnalyticsTracker.getInstance(it).logView(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_display_and_audio_settings, container, false)

        // Inside this block, repository streams and setters such as endpointUrl and setEndpointUrl
        // are called without a qualifier.
        with(preferencesRepository) {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if
            // the fragment itself is kept.
            endpointUrl.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.endpointValue).text = it
            }
            // One flag shows or hides four rows together: the developer tools header, endpoint,
            // log out and updates channel.
            isDevToolsAvailable.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.devToolsTitle).visibility =
                    if (it) View.VISIBLE else View.GONE
                root.findViewById<LinearLayout>(R.id.endpoint).visibility =
                    if (it) View.VISIBLE else View.GONE
                root.findViewById<LinearLayout>(R.id.logOut).visibility =
                    if (it) View.VISIBLE else View.GONE
                root.findViewById<LinearLayout>(R.id.updatesChannel).visibility =
                    if (it) View.VISIBLE else View.GONE
            }

            // A blank stored code means no explicit choice and shows the system default label;
            // otherwise the code is shown by name, e.g. "fr" shows as "French" on an English
            // device.
            primaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.primaryAudioLanguageSummary).text =
                    if (it.isBlank()) getString(R.string.system_default) else Locale(it).displayName
            }

            secondaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.secondaryAudioLanguageSummary).text =
                    if (it.isBlank()) getString(R.string.system_default) else Locale(it).displayName
            }

            // For subtitles, a blank code shows "none" rather than the system default.
            primarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.primarySubtitlesLanguageSummary).text =
                    if (it.isBlank()) getString(R.string.none) else Locale(it).displayName
            }

            secondarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.secondarySubtitlesLanguageSummary).text =
                    if (it.isBlank()) getString(R.string.none) else Locale(it).displayName
            }

            // firstElement reads only the stored value at click time and then completes, so each
            // click opens exactly one dialog. The dialog is built on the main thread.
            root.findViewById<LinearLayout>(R.id.primaryAudioLanguage).setOnClickListener {
                preferencesRepository.primaryAudioLanguage.firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { current ->
                        // The leading null entry stands for the default choice
                        val languages: List<Locale?> =
                            listOf(null) + Locale.getAvailableLocales()
                                .distinctBy { it.language }
                                .sortedBy { it.displayName }
                        // A blank current value maps to null and matches the leading null entry at
                        // position 0. A code not in the list gives -1, so no item is preselected.
                        // distinctBy keeps the first locale per language code, and the list is
                        // sorted by display name.
                        val index = languages.indexOfFirst {
                            it?.language == if (current.isBlank()) null else current
                        }
                        // Picking an item saves it at once without closing the dialog. Position 0
                        // saves null, meaning the default, and getOrNull yields null for any
                        // out-of-range position.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.primary_audio_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray(),
                                index
                            ) { _, i ->
                                preferencesRepository.setPrimaryAudioLanguage(languages.getOrNull(i)?.language)
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
            }

            // Same flow as the primary audio picker, but the choice is saved with
            // setSecondaryAudioLanguage.
            root.findViewById<LinearLayout>(R.id.secondaryAudioLanguage).setOnClickListener {
                preferencesRepository.secondaryAudioLanguage.firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { current ->
                        val languages: List<Locale?> =
                            listOf(null) + Locale.getAvailableLocales()
                                .distinctBy { it.language }
                                .sortedBy { it.displayName }
                        val index = languages.indexOfFirst {
                            it?.language == if (current.isBlank()) null else current
                        }
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.secondary_audio_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray(),
                                index
                            ) { _, i ->
                                preferencesRepository.setSecondaryAudioLanguage(languages.getOrNull(i)?.language)
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
            }

            // Same flow as the audio pickers, except that the null entry is labelled "none"
            // instead of the system default.
            root.findViewById<LinearLayout>(R.id.primarySubtitlesLanguage).setOnClickListener {
                preferencesRepository.primarySubtitlesLanguage.firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { current ->
                        val languages: List<Locale?> =
                            listOf(null) + Locale.getAvailableLocales()
                                .distinctBy { it.language }
                                .sortedBy { it.displayName }
                        val index = languages.indexOfFirst {
                            it?.language == if (current.isBlank()) null else current
                        }
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.primary_subtitles_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray(),
                                index
                            ) { _, i ->
                                preferencesRepository.setPrimarySubtitlesLanguage(languages.getOrNull(i)?.language)
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
            }

            // Same flow as the primary subtitles picker, but the choice is saved with
            // setSecondarySubtitlesLanguage.
            root.findViewById<LinearLayout>(R.id.secondarySubtitlesLanguage).setOnClickListener {
                preferencesRepository.secondarySubtitlesLanguage.firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { current ->
                        val languages: List<Locale?> =
                            listOf(null) + Locale.getAvailableLocales()
                                .distinctBy { it.language }
                                .sortedBy { it.displayName }
                        val index = languages.indexOfFirst {
                            it?.language == if (current.isBlank()) null else current
                        }
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.secondary_subtitles_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray(),
                                index
                            ) { _, i ->
                                preferencesRepository.setSecondarySubtitlesLanguage(languages.getOrNull(i)?.language)
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
            }

            // The row shows the stored channel title, not its id.
            otaChannelTitle.toLiveData().observe(viewLifecycleOwner) {
                root.findViewById<TextView>(R.id.updatesChannelValue).text = it
            }

            root.findViewById<LinearLayout>(R.id.updatesChannel).setOnClickListener {
                // The channel list is fetched from the model on every click, so the dialog
                // reflects the model's current list.
                val otaChannels = model.getOtaChannelsList()

                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.updates_channel)
                    .setItems(otaChannels.map { it.title }.toTypedArray()) { _, index ->
                        preferencesRepository.setOtaChannelId(otaChannels[index].id)
                        // Id and title are saved together so the label above matches the chosen
                        // channel. An update check then runs against the new channel.
                        preferencesRepository.setOtaChannelTitle(otaChannels[index].title)
                        model.checkForUpdates()
                    }
                    .setPositiveButton(R.string.close, null)
                    .show()
            }

            root.findViewById<LinearLayout>(R.id.endpoint).setOnClickListener {
                // The current endpoint is preselected among the alternative_endpoints resource
                // entries.
                AlertDialog.Builder(inflater.context)
                    .setTitle(R.string.default_endpoint)
                    .run {
                        val list = inflater.context.resources.getStringArray(R.array.alternative_endpoints)
                        // blockingFirst waits on the UI thread until endpointUrl emits. If the
                        // stored URL is not in the array, the index is -1 and nothing is
                        // preselected.
                        val index = list.indexOf(endpointUrl.blockingFirst())
                        // The chosen URL is saved as soon as it is tapped; Cancel only closes the
                        // dialog.
                        setSingleChoiceItems(list, index) { _, i -> setEndpointUrl(list[i]) }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            root.findViewById<LinearLayout>(R.id.logOut).setOnClickListener {
                AlertDialog.Builder(inflater.context)
                    .setTitle(R.string.log_out)
                    .setMessage(R.string.are_you_sure_log_out)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        with(activity?.applicationContext ?: return@setPositiveButton) {
                            // This runs only while the fragment still has an activity; otherwise
                            // the Yes button does nothing. The stored account is set to null and
                            // the in-memory cache is cleared.
                            Account.set(this, null)
                            InMemoryCacheManager.invalidate()
                        }
                    }
                    .show()
            }

            root.findViewById<LinearLayout>(R.id.checkForUpdates).setOnClickListener {
                // The toast appears before the check starts, so the user sees feedback even if the
                // check returns nothing visible.
                context?.toast(R.string.checking_for_update)
                model.checkForUpdates()
            }
        }

        // Each known aspect ratio maps to its label; any other value sets the text to null and
        // clears it.
        root.findViewById<TextView>(R.id.aspectRatio).bind(model.defaultAspectRatio) {
            text = when (it) {
                AspectRatio.ASPECT_RATIO_AUTO -> context.getText(R.string.auto)
                AspectRatio.FOUR_TO_THREE -> context.getText(R.string.four_to_three)
                AspectRatio.SIXTEEN_TO_NINE -> context.getText(R.string.sixteen_to_nine)
                else -> null
            }
        }
        // Set again further down from the repository flag; that later assignment is the visibility
        // that remains.
        root.findViewById<LinearLayout>(R.id.uiStyle).apply {
            visibility = if (model.isUiSwitcherAvailable) View.VISIBLE else View.GONE
        }

        // The arrow buttons only ask the model to step the ratio; the label above updates through
        // its binding to defaultAspectRatio.
        root.findViewById<AppCompatImageButton>(R.id.nextAspectRatio).setOnClickListener {
            model.nextAspectRatio()
        }
        root.findViewById<AppCompatImageButton>(R.id.prevAspectRatio).setOnClickListener {
            model.previousAspectRatio()
        }

        // The whole confirm-exit row is marked selected while the checkbox itself has focus.
        root.findViewById<GridLayout>(R.id.confirmExitItem).bind(
            RxView.focusChanges(root.findViewById<CheckBox>(R.id.confirmExit))
        ) {
            isSelected = it
        }
        // Tapping the row toggles the checkbox, which fires the checked-change listener below and
        // saves the value through the model.
        root.findViewById<GridLayout>(R.id.confirmExitItem).setOnClickListener {
            root.findViewById<CheckBox>(R.id.confirmExit).toggle()
        }

        // A model emission that changes the box also fires the listener registered next, which
        // writes the same value back to the model.
        root.findViewById<CheckBox>(R.id.confirmExit).bind(model.confirmExit) { isChecked = it }
        root.findViewById<CheckBox>(R.id.confirmExit).setOnCheckedChangeListener { _, isChecked ->
            model.setConfirmExit(isChecked)
        }

        // combineLatest emits only after both buttons have reported focus once. The row is
        // highlighted while either arrow has focus, e.g. false and true give true.
        root.findViewById<GridLayout>(R.id.aspectRatioItem).bind(
            Observables.combineLatest(
                RxView.focusChanges(root.findViewById<AppCompatImageButton>(R.id.nextAspectRatio)),
                RxView.focusChanges(root.findViewById<AppCompatImageButton>(R.id.prevAspectRatio))
            ) { a, b -> a || b }
        ) { isSelected = it }

        root.findViewById<LinearLayout>(R.id.uiStyle).setOnClickListener {
            UISelectorActivity.show(requireContext())
        }

        // Any failure to start the system settings screen shows a toast instead of crashing.
        root.findViewById<LinearLayout>(R.id.systemSettings).setOnClickListener {
            try {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (e: Throwable) {
                context?.let { Toast.makeText(it, R.string.error_launching_app, Toast.LENGTH_LONG).show() }
            }
        }
        // This overwrites the visibility set from the view model flag earlier, so the repository's
        // isUISwitcherAvailable decides whether the row shows.
        root.findViewById<LinearLayout>(R.id.uiStyle).apply {
            visibility =
                if (PreferencesRepository.getInstance(requireContext()).isUISwitcherAvailable()) View.VISIBLE else View.GONE
        }
        // The row is shown only when canOpen returns true for the locale settings intent. A null
        // context makes the comparison false and hides the row.
        root.findViewById<LinearLayout>(R.id.language).apply {
            visibility =
                if (this@GeneralSettingsFragment.context?.canOpen(Intent(Settings.ACTION_LOCALE_SETTINGS)) == true) View.VISIBLE else View.GONE
        }
        root.findViewById<LinearLayout>(R.id.language).setOnClickListener {
            try {
                startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
            } catch (e: Throwable) {
                // inflater.context is used here, so the toast needs no null check on the
                // fragment's context.
                Toast.makeText(inflater.context, R.string.unable_to_open_this_setting, Toast.LENGTH_LONG).show()
            }
        }
        return root
    }
}
