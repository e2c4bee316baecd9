/*
 * Shows a leanback settings screen: the activity installs one settings fragment, and that fragment
 * wires each preference to a dialog, a system settings screen, a repository update or an app
 * restart. Every Rx subscription made here, including those made later from click listeners and
 * dialog callbacks, goes into one CompositeDisposable that is cleared when the fragment is
 * destroyed. The parental level and update channel summaries follow repository streams, while the
 * edits to them read the current value once. Logout clears the stored account and relaunches the
 * app, and a change of server URL runs the logout listener.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

/**
 * Hosts the settings fragment as the whole content view; start in the companion is the entry
 * point.
 */
class AppSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so replacing only on
        // a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            val fragment = AppSettingsFragment()
            fragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    /**
     * Builds its preferences from R.xml.app_settings and attaches behaviour in onBindPreferences.
     */
    class AppSettingsFragment : BaseSettingsFragment() {

        /**
         * Shared by every subscription in the fragment, including ones added from click listeners
         * after binding.
         */
        private val disposables = CompositeDisposable()
        /**
         * Kept in step with the profile stream and read only to build the parental level summary.
         */
        private var currentProfile: Profile? = null
        override val preferenceResourceId = R.xml.app_settings


        /**
         * Lazy, so the repositories are first looked up from activity after the fragment is
         * attached rather than at construction.
         */
        private val preferencesRepository by lazy {
            PreferencesRepository.getInstance(activity)
        }

        private val configRepository by lazy {
            ConfigRepository.getInstance(activity)
        }

        private val customerRepository by lazy {
            CustomerRepository.getInstance(activity)
        }

        /**
         * levelNames and levelLevels are paired by index: picking "15+" gives which = 3 and level
         * 15, and picking the first item gives 1000.
         */
        private fun showPgLevelEdit() {
            val levelNames = arrayOf(getString(R.string.off).toUpperCase(Locale.getDefault()), "8+", "12+", "15+", "18+")
            // 1000 is the level shown as "off"
            val levelLevels = intArrayOf(1000, 8, 12, 15, 18)
            AlertDialog.Builder(activity).setItems(levelNames) { _, which ->
                val level = levelLevels[which]
                // Takes only the first emission of the current profile, so one update is made; a
                // null profile completes without change, and all fields except the level are
                // passed back unchanged.
                disposables += customerRepository.currentProfile.firstElement().flatMapCompletable {
                    val profile = it.value ?: return@flatMapCompletable Completable.complete()
                    customerRepository.updateProfile(profile.id, profile.name, profile.iconUrl, level, profile.requirePin)
                }.subscribe()
            }.setTitle(R.string.parental_control_level).show()
        }

        /**
         * Disposes every subscription collected here before the fragment goes away, so no stream
         * keeps calling into a destroyed fragment.
         */
        override fun onDestroy() {
            disposables.clear()
            super.onDestroy()
        }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            val developerToolsPref = target.findPreference("developer_tools")
            val pgLevelPref = target.findPreference("pg_level")
            // The single level setting is hidden when the profiles resource flag is true.
            pgLevelPref?.isVisible = !resources.getBoolean(R.bool.profiles_enabled)
            pgLevelPref?.setOnPreferenceClickListener {
                // The level dialog opens only when the PIN activity reports success through its
                // callback.
                PinCodeInputActivity.show(activity) {
                    if (it) {
                        showPgLevelEdit()
                    }
                }

                true
            }
            disposables += customerRepository.currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        currentProfile = it?.value
                        // 1000 is shown as the uppercased "off" string; any other level such as 12
                        // is shown as "12+".
                        val levelString = if (currentProfile?.parentalRestrictions == 1000)
                            getString(R.string.off).toUpperCase(Locale.getDefault()) else
                            "${currentProfile?.parentalRestrictions}+"
                        pgLevelPref?.summary = getString(R.string.parental_control_rating_is_set_to, levelString)
                    }
            // The update check is held in disposables, so leaving the screen cancels it.
            target.findPreference("checkForUpdates")?.setOnPreferenceClickListener {
                disposables += UpdateChecker(activity, true)
                true
            }
            (target.findPreference(getString(R.string.preference_primary_audio_language)) as? ListPreference)?.fillLanguages(getString(R.string.system_default) to "")
            (target.findPreference(getString(R.string.preference_secondary_audio_language)) as? ListPreference)?.fillLanguages(getString(R.string.system_default) to "")
            (target.findPreference(getString(R.string.preference_primary_subtitles_language)) as? ListPreference)?.fillLanguages(getString(R.string.none) to "")
            (target.findPreference(getString(R.string.preference_secondary_subtitles_language)) as? ListPreference)?.fillLanguages(getString(R.string.none) to "")
            target.findPreference("change_pin")?.setOnPreferenceClickListener {
                // Returns false, leaving the click unhandled, when the fragment is no longer
                // attached.
                val activity = activity ?: return@setOnPreferenceClickListener false
                PinCodeInputActivity.changePin(activity) {
                    activity.toast(R.string.pin_changed_successfully)
                }
                true
            }
            // The summary follows the stored channel title, so it updates after a new channel is
            // picked below.
            target.findPreference(getString(R.string.preference_ota_channel_title))?.let { otaChannelTitlePreference ->
                disposables += preferencesRepository.otaChannelTitle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            otaChannelTitlePreference.summary = it
                        }
                otaChannelTitlePreference.setOnPreferenceClickListener {
                    // Reads the config once and lists the Android OTA channel titles; a failure
                    // shows its message as a toast instead.
                    disposables += configRepository.config.firstElement()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                    onSuccess = {
                                        val context = activity ?: return@subscribeBy
                                        AlertDialog.Builder(context)
                                                .setTitle(R.string.updates_channel)
                                                .setItems(it.ota.android.channels.map {
                                                    it.title
                                                }.toTypedArray()) { _, which ->
                                                    val channel = it.ota.android.channels.getOrNull(which)
                                                    preferencesRepository.setOtaChannelId(channel?.id)
                                                    preferencesRepository.setOtaChannelTitle(channel?.title)
                                                    // The new id and title are saved before this update
                                                    // check is started.
                                                    disposables += UpdateChecker(activity, true)
                                                }
                                                .setNegativeButton(R.string.close, null)
                                                .show()
                                    },
                                    onError = {
                                        val activity = activity ?: return@subscribeBy
                                        Toast.makeText(activity, it.findMessage(activity), Toast.LENGTH_LONG).show()
                                    }
                            )
                    true
                }
            }
            target.findPreference("switch_ui")?.let { switchUiPref ->
                switchUiPref.isVisible = preferencesRepository.isUISwitcherAvailable()
                switchUiPref.setOnPreferenceClickListener {
                    UISelectorActivity.show(activity)
                    true
                }
            }
            // Like the language, network, display and settings entries below, this one is hidden
            // when no activity can handle its intent, and a failed open at click time shows a
            // toast.
            target.findPreference("date")?.let { dateDetailsPreference ->
                val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                dateDetailsPreference.isVisible = dateDetailsPreference.context?.canOpen(intent) ?: false
                dateDetailsPreference.setOnPreferenceClickListener {
                    val isOpened = dateDetailsPreference.context?.openIntent(intent)
                                ?: false
                    if (!isOpened) {
                        dateDetailsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    true
                }
            }
            target.findPreference("language")?.let { localeSettingsPreference ->
                val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                localeSettingsPreference.isVisible = localeSettingsPreference.context?.canOpen(intent) ?: false
                localeSettingsPreference.setOnPreferenceClickListener {
                    val isOpened = localeSettingsPreference.context?.openIntent(intent)
                            ?: false
                    if (!isOpened) {
                        localeSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    true
                }
            }
            target.findPreference("network")?.let { wifiSettingsPreference ->
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                wifiSettingsPreference.isVisible = wifiSettingsPreference.context?.canOpen(intent) ?: false
                wifiSettingsPreference.setOnPreferenceClickListener {
                    val isOpened = wifiSettingsPreference.context?.openIntent(intent)
                            ?: false
                    if (!isOpened) {
                        wifiSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    true
                }
            }
            target.findPreference("display")?.let { displaySettingsPreference ->
                val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                displaySettingsPreference.isVisible = "app".lowercase() != "ftv" && displaySettingsPreference.context?.canOpen(intent) ?: false
                displaySettingsPreference.setOnPreferenceClickListener {
                    val isOpened = displaySettingsPreference.context?.openIntent(intent)
                            ?: false
                    if (!isOpened) {
                        displaySettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    true
                }
            }
            target.findPreference("settings")?.let { settingsPreference ->
                val intent = Intent(Settings.ACTION_SETTINGS)
                settingsPreference.isVisible = settingsPreference.context?.canOpen(intent) ?: false
                settingsPreference.setOnPreferenceClickListener {
                    val isOpened = settingsPreference.context?.openIntent(intent)
                            ?: false
                    if (!isOpened) {
                        settingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    true
                }
            }
            target.findPreference("about")?.let { aboutPreference ->
                aboutPreference.setOnPreferenceClickListener {
                    // The click counts as handled only if the About screen actually opened.
                    return@setOnPreferenceClickListener aboutPreference.context?.openIntent(Intent(aboutPreference.context, AboutActivity::class.java))
                            ?: false
                }
            }
            // The return value of the logout listener decides whether the new URL is accepted; if
            // there is no logout preference or listener, false rejects the change.
            target.findPreference("endpoint_url")?.let { serverUrlPreference ->
                // Changing the server performs the same action as the logout preference
                serverUrlPreference.setOnPreferenceChangeListener { _, _ ->
                    target.findPreference("logout")?.onPreferenceClickListener?.onPreferenceClick(target.findPreference("logout"))
                            ?: false
                }
            }
            target.findPreference("reset_preferences")?.let { resetPreferences ->
                resetPreferences.setOnPreferenceClickListener {
                    // Nothing opens and the click is unhandled when the preference has no context.
                    AlertDialog.Builder(resetPreferences.context ?: return@setOnPreferenceClickListener false)
                            .setTitle(R.string.reset_to_default_settings_title)
                            .setMessage(R.string.are_you_sure_reset_user_preferences)
                            .setPositiveButton(R.string.yes) { _, _ ->
                                val context = resetPreferences.context?.applicationContext
                                        ?: return@setPositiveButton
                                // Wipes every value in the default shared preferences and then
                                // drops in-memory caches, so cached data is not served against the
                                // reset settings.
                                PreferenceManager.getDefaultSharedPreferences(context).edit()
                                        .clear()
                                        .apply()
                                InMemoryCacheManager.invalidate()
                                context.toast(R.string.reset_successfull)
                            }
                            .setNegativeButton(R.string.no, null)
                            .show()

                    true
                }
            }
            target.findPreference("reset_database")?.let { resetDatabase ->
                resetDatabase.setOnPreferenceClickListener {
                    val context = activity ?: return@setOnPreferenceClickListener false
                    AlertDialog.Builder(context)
                            .setTitle(R.string.reset_user_content)
                            .setMessage(R.string.are_you_sure_reset_user_content)
                            .setPositiveButton(R.string.yes) { _, _ ->
                                Thread {
                                    // If the fragment has already detached when the thread starts,
                                    // no tables are cleared.
                                    val activityToStartThreadFrom = activity ?: return@Thread
                                    AppDatabase.getInstance(activityToStartThreadFrom).clearAllTables()
                                    activity?.runOnUiThread {
                                        val context = activity
                                                ?: return@runOnUiThread
                                        context.toast(R.string.reset_successfull)
                                    }
                                }.start()
                            }
                            .setNegativeButton(R.string.no, null)
                            .show()
                    true
                }
            }
            target.findPreference("logout")?.let { logoutPref ->
                logoutPref.setOnPreferenceClickListener {
                    // The application context is used because the relaunch below outlives this
                    // activity.
                    val context = activity?.applicationContext
                            ?: return@setOnPreferenceClickListener false
                    // The account is cleared before the launch intent is looked up, so it stays
                    // cleared even if no launch intent exists and false is returned.
                    Account.set(context, null)
                    InMemoryCacheManager.invalidate()
                    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                            ?: return@setOnPreferenceClickListener false
                    // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task and
                    // drops the current back stack, including this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                    true
                }
            }
            // Developer tools visibility follows the repository flag for as long as the fragment
            // lives.
            disposables += PreferencesRepository.getInstance(activity).isDevToolsAvailable.subscribe {
                developerToolsPref?.isVisible = it
            }
        }

        /**
         * Fills a language list: the prefix pairs come first, then one entry per distinct language
         * code among the available locales, sorted by display name. Entries and values stay
         * aligned by index, so with prefix ("System default" to "") index 0 stores "" and a later
         * German entry stores "de". distinctBy keeps the first locale seen for each code, so a
         * shown name may carry that locale's country.
         */
        private fun ListPreference.fillLanguages(vararg prefix: Pair<String, String>) {
            val languages = Locale.getAvailableLocales().distinctBy { it.language }.sortedBy {
                it.displayName
            }
            entries = (prefix.map { it.first } + languages.map { it.displayName }).toTypedArray()
            entryValues = (prefix.map { it.second } + languages.map { it.language }).toTypedArray()
        }
    }

    companion object {
        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
         * is not an Activity, such as the application context.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppSettingsActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
