/*
 * Opens a settings screen for one TV channel. start packs the channel id into the launching
 * intent, onCreate hands it to TvSettingsFragment through its arguments, and the fragment reads it
 * back lazily. The fragment fills an aspect-ratio list from the AspectRatio enum and writes each
 * choice to TvRepository. It keeps the list's value and summary in step with the stored ratio
 * through a subscription that it clears in onDestroy, and a second preference opens
 * AppSettingsActivity.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class TvChannelPreferencesActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"

        /**
         * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, because
         * starting an activity from a non-activity context requires a new task.
         */
        fun start(context: Context, channelId: String) {
            val intent = Intent(context, TvChannelPreferencesActivity::class.java)
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores the existing one. The !! throws if the activity was started without the
        // channel id extra.
        if (null == savedInstanceState) {
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, TvSettingsFragment.create(intent.getStringExtra(EXTRA_CHANNEL_ID)!!))
                .commit()
        }
    }

    class TvSettingsFragment : BaseSettingsFragment() {
        companion object {
            private const val PREF_ASPECT_RATIO = "aspectRatio"
            private const val PREF_SETTINGS = "settings"

            fun create(channelId: String): TvSettingsFragment {
                return TvSettingsFragment().apply {
                    arguments = bundleOf(EXTRA_CHANNEL_ID to channelId)
                }
            }
        }

        override val preferenceResourceId: Int = R.xml.channel_preferences

        private val disposables = CompositeDisposable()

        private val tvRepository by lazy { TvRepository.getInstance(activity) }

        /**
         * This is read on first use, so create must have set the arguments beforehand, and the !!
         * at the call sites throws if the id is missing.
         */
        private val channelId by lazy { arguments.getString(EXTRA_CHANNEL_ID) }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            // The cast throws if the preference resource has no ListPreference under this key,
            // while the settings entry may be absent and is then skipped.
            val aspectRatioPref = target.findPreference(PREF_ASPECT_RATIO) as ListPreference
            val settingsPref: Preference? = target.findPreference(PREF_SETTINGS)
            settingsPref?.setOnPreferenceClickListener {
                startActivity(Intent(activity, AppSettingsActivity::class.java))
                true
            }
            setupAspectRatio(aspectRatioPref)
        }

        private fun setupAspectRatio(pref: ListPreference) {
            // entryValues hold enum names and entries hold localized labels. They stay
            // index-aligned because both come from the same values() order, and the change
            // listener maps the chosen name back to the enum.
            pref.entryValues = AspectRatio.values().map { it.name }.toTypedArray()
            pref.entries = AspectRatio.values().map(::aspectRatioToString).toTypedArray()
            // Returning false rejects a value that matches no enum name, so the list keeps its
            // previous selection.
            pref.setOnPreferenceChangeListener { _, newValue ->
                val aspectRatio = AspectRatio.values().firstOrNull { it.name == newValue.toString() }
                    ?: return@setOnPreferenceChangeListener false
                tvRepository.setTvChannelAspectRatio(channelId!!, aspectRatio).subscribe()
                true
            }
            // Value and summary are updated on the main thread each time the repository emits a
            // ratio, so the UI reflects the stored value rather than only the click.
            disposables += tvRepository.geTvChannelLocalAspectRatio(channelId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aspectRatio ->
                    try {
                        // An IllegalStateException from setting the value is caught so that the
                        // summary line below still runs.
                        pref.value = aspectRatio.name
                    } catch (e: IllegalStateException) {
                    }
                    pref.summary = aspectRatioToString(aspectRatio)
                }
        }

        /**
         * The when covers every AspectRatio constant, so a new constant will not compile until it
         * gets a label here.
         */
        private fun aspectRatioToString(aspectRatio: AspectRatio) =
            when (aspectRatio) {
                AspectRatio.FOUR_TO_THREE -> getString(R.string.aspect_ratio_4_to_3)
                AspectRatio.SIXTEEN_TO_NINE -> getString(R.string.aspect_ratio_16_to_9)
                AspectRatio.ASPECT_RATIO_AUTO -> getString(R.string.aspect_ratio_auto)
                AspectRatio.ASPECT_RATIO_DEFAULT -> getString(R.string.aspect_ratio_default)
            }

        /**
         * The aspect-ratio subscription is cleared before teardown so that its callback stops
         * touching the preference.
         */
        override fun onDestroy() {
            disposables.clear()
            super.onDestroy()
        }
    }
}
