/*
 * Shows a settings list with five rows: the interface language, the primary and secondary audio
 * languages, and the primary and secondary subtitle languages. The audio and subtitle rows stay in
 * step with the repository's language streams while the view exists. Clicking the interface row
 * opens the system locale settings. Clicking any other row reads the stored value once and offers
 * a single-choice dialog of available languages, with a "none" or system-default entry first. The
 * chosen language code, or null for that first entry, is written back to the repository.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsListFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class LanguageSettingsFragment() : SettingsListFragment() {
    /**
     * Puts the UI type into the arguments rather than a field, so it is still there when the
     * system rebuilds the fragment through the no-argument constructor.
     */
    constructor(uiType: PreferencesRepository.UiType) : this() {
        arguments = bundleOf("uiType" to uiType)
    }

    /** Read from the arguments, which the fragment keeps when the system recreates it. */
    private val uiType get() = requireArguments().getSerializable("uiType") as PreferencesRepository.UiType

    /**
     * Uses requireContext, so it must first be read only while the fragment is attached.
     */
    private val preferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }

    /**
     * Built on first read and handed the view lifecycle owner, so it must not be read before the
     * view is being created.
     */
    override val presenters: Array<ItemPresenter> by lazy {
        val item = SubtitlesListItem.getItemPresenter(viewLifecycleOwner, uiType)
        arrayOf(item)
    }

    init {
        // Kept across configuration changes; after the process ended the system makes it anew
        // through the default constructor, with its arguments.
        retainInstance = true
    }

    /**
     * The interface row's value here is only a starting value; onCreateView overwrites it with the
     * current locale's display language.
     */
    private val languageInterfaceItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.interface_language),
            Locale(localeLanguage).displayName,
            ::onItemClick
        )
    }

    /**
     * The starting value comes from the repository getter; the observer in onCreateView then
     * replaces it with a readable name or the default label.
     */
    private val primaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.primary_audio_language),
            preferencesRepository.getPrimaryAudioLanguageValue(),
            ::onItemClick
        )
    }

    private val secondaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.secondary_audio_language),
            preferencesRepository.getSecondaryAudioLanguageValue(),
            ::onItemClick
        )
    }

    private val primarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.primary_subtitles_language),
            preferencesRepository.getPrimarySubtitlesLanguageValue(),
            ::onItemClick
        )
    }

    private val secondarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.secondary_subtitles_language),
            preferencesRepository.getSecondarySubtitlesLanguageValue(),
            ::onItemClick
        )
    }

    /**
     * The list order sets the row order. onItemClick tells rows apart by matching the ids of these
     * same instances.
     */
    override val items: List<Any> by lazy {
        listOf(
            languageInterfaceItem,
            primaryAudioSettingsItem,
            secondaryAudioSettingsItem,
            primarySubtitlesSettingsItem,
            secondarySubtitlesSettingsItem
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a change of system language made in settings shows up
        // once the view is rebuilt.
        languageInterfaceItem.setValue(localeLanguage)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. A
        // blank code shows the system-default label; otherwise, for example, "fr" becomes "French"
        // in the device's language.
        preferencesRepository.primaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
            primaryAudioSettingsItem.setValue(
                if (it.isNotBlank()) Locale(it).displayName else getString(R.string.system_default))
        }
        preferencesRepository.secondaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
            secondaryAudioSettingsItem.setValue(
                if (it.isNotBlank()) Locale(it).displayName else getString(R.string.system_default))
        }
        // For subtitles a blank code means no subtitles, so the "none" label is shown instead of
        // system default.
        preferencesRepository.primarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
            primarySubtitlesSettingsItem.setValue(
                if (it.isNotBlank()) Locale(it).displayName else getString(R.string.none))
        }
        preferencesRepository.secondarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
            secondarySubtitlesSettingsItem.setValue(
                if (it.isNotBlank()) Locale(it).displayName else getString(R.string.none))
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called with the clicked row. Only the five rows in items are matched; any other id does
     * nothing.
     */
    private fun onItemClick(item: SubtitlesListItem) {
        when (item.id) {
            // If no activity can open this intent, open shows a toast instead.
            languageInterfaceItem.id -> open(Intent(Settings.ACTION_LOCALE_SETTINGS))
            // firstElement takes just the current stored value and completes. Switching to the
            // main thread lets the dialog be built on the UI thread.
            primaryAudioSettingsItem.id -> preferencesRepository.primaryAudioLanguage
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Keeps one locale per language code, taken in the order getAvailableLocales
                    // returns them, and sorts by display name. A leading null stands for "system
                    // default", so real languages start at index 1.
                    val languages = listOf(null) +
                            Locale.getAvailableLocales().distinctBy { locale -> locale.language }
                                .sortedBy { it.displayName }
                    // A blank stored value becomes null and matches the leading entry at index 0.
                    // A code such as "de" matches the German entry. A code with no available
                    // locale gives -1, so no item is checked.
                    val index = languages.indexOfFirst { locale -> locale?.language == it.ifBlank { null } }
                    // Choosing index 0 passes null to the setter; any other choice passes that
                    // locale's language code.
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.primary_audio_language)
                        .setSingleChoiceItems(
                            languages.map { locale -> locale?.displayName ?: getString(R.string.system_default) }
                                .toTypedArray(),
                            index
                        ) { dialog, which ->
                            preferencesRepository.setPrimaryAudioLanguage(languages.getOrNull(which)?.language)
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                    // Adjusts the window of the dialog that was just shown.
                    setDialogLayoutParams(dialog)
                }
            // Same flow as the primary audio row; only the title and the setter differ.
            secondaryAudioSettingsItem.id -> preferencesRepository.secondaryAudioLanguage
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val languages = listOf(null) +
                            Locale.getAvailableLocales().distinctBy { locale -> locale.language }
                                .sortedBy { it.displayName }
                    val index = languages.indexOfFirst { locale -> locale?.language == it.ifBlank { null } }
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.secondary_audio_language)
                        .setSingleChoiceItems(
                            languages.map { locale -> locale?.displayName ?: getString(R.string.system_default) }
                                .toTypedArray(),
                            index
                        ) { dialog, which ->
                            preferencesRepository.setSecondaryAudioLanguage(languages.getOrNull(which)?.language)
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                    setDialogLayoutParams(dialog)
                }
            // Subtitle dialogs label the leading null entry "none" rather than system default.
            primarySubtitlesSettingsItem.id -> preferencesRepository.primarySubtitlesLanguage
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val languages = listOf(null) +
                            Locale.getAvailableLocales().distinctBy { locale -> locale.language }
                                .sortedBy { it.displayName }
                    val index = languages.indexOfFirst { locale -> locale?.language == it.ifBlank { null } }
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.primary_subtitles_language)
                        .setSingleChoiceItems(
                            languages.map { locale -> locale?.displayName ?: getString(R.string.none) }
                                .toTypedArray(),
                            index
                        ) { dialog, which ->
                            preferencesRepository.setPrimarySubtitlesLanguage(languages.getOrNull(which)?.language)
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                    setDialogLayoutParams(dialog)
                }
            // Same flow as the primary subtitles row, with the secondary title and setter.
            secondarySubtitlesSettingsItem.id -> preferencesRepository.secondarySubtitlesLanguage
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val languages = listOf(null) +
                            Locale.getAvailableLocales().distinctBy { locale -> locale.language }
                                .sortedBy { it.displayName }
                    val index = languages.indexOfFirst { locale -> locale?.language == it.ifBlank { null } }
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.secondary_subtitles_language)
                        .setSingleChoiceItems(
                            languages.map { locale -> locale?.displayName ?: getString(R.string.none) }
                                .toTypedArray(),
                            index
                        ) { dialog, which ->
                            preferencesRepository.setSecondarySubtitlesLanguage(languages.getOrNull(which)?.language)
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                    setDialogLayoutParams(dialog)
                }
        }
    }

    /**
     * Returns a readable language name such as "English", not a code. On API 24 and later it uses
     * the first entry of the configured locale list; before that it uses the single deprecated
     * locale.
     */
    private val localeLanguage
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }.displayLanguage

    private fun open(intent: Intent) {
        // Shows a toast when the intent could not be opened or there is no activity. If the
        // fragment is detached there is no context, so nothing is shown.
        if (!openIntent(intent)) {
            context?.getText(R.string.unable_to_open_this_setting)?.toast()
        }
    }

    /**
     * Gives false when the fragment has no activity; otherwise it returns the activity extension's
     * result.
     */
    private fun openIntent(intent: Intent) = activity?.openIntent(intent) ?: false

    /**
     * Does nothing when the fragment has no context.
     */
    private fun CharSequence.toast(duration: Int = Toast.LENGTH_LONG) =
        context?.let { Toast.makeText(it, this, duration) }?.show()

    private fun setDialogLayoutParams(dialog: AlertDialog) {
        // Changes a copy of the window attributes and assigns it back, so the window applies the
        // new size and position.
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            val percentWidth = 0.35
            // On a 1920-pixel-wide display this gives a dialog 672 pixels wide.
            width = (resources.displayMetrics.widthPixels * percentWidth).toInt()
            // Places the dialog against the end edge of the screen, beside the list rather than
            // over it.
            gravity = Gravity.END
        }
    }

    companion object {
        /**
         * Builds the fragment with the ELLAS UI type.
         */
        fun newInstance() = LanguageSettingsFragment(PreferencesRepository.UiType.ELLAS)
    }
}
