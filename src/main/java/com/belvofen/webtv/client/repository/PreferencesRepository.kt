/*
 * Stores the client's user settings in one SharedPreferences file that is reached through
 * RxSharedPreferences. Most settings come in several forms: an Observable that emits the stored
 * value or its default, a getter that reads the underlying SharedPreferences synchronously, and
 * setters or resetters that write through an editor. A reset removes the key, so both the
 * observable and the getter fall back to their default. Most keys are string resources resolved
 * through the context, but the UI type and the OTP counters use literal keys. Changing the profile
 * restarts DeviceRepository, and resetDatabase empties the Room database in the background.
 */
package com.belvofen.webtv.client.repository

import android.annotation.SuppressLint
import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.RxSharedPreferences
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * The constructor is private, so the only instance comes from the companion's onCreateInstance,
 * with the context the singleton passes in.
 */
class PreferencesRepository private constructor(private val context: Context) {

    /**
     * Every read and write in this class goes through this wrapper: its Rx getters feed the
     * observables, and its preferences field gives the raw SharedPreferences used by the
     * synchronous getters.
     */
    private val preferences = RxSharedPreferences(context)

    /**
     * Most observables use the same chain: the read runs on the computation scheduler, and
     * distinctUntilChanged drops a value equal to the previous one, so subscribers only hear about
     * real changes.
     */
    val confirmForExit: Observable<Boolean> = preferences.getBoolean(R.string.preference_ask_for_confirm, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * Observable default is 50, the same as getMoviesHistoryLengthValue, so the two report the
     * same length before a value is stored.
     */
    val moviesHistoryLength: Observable<Int> = preferences.getInt(R.string.preference_movies_history, 50)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * Unlike its neighbours, this has no subscribeOn or distinctUntilChanged, so it runs on the
     * subscriber's scheduler and passes on repeated values. The 1500 default matches
     * getChannelSwitchingTimeout.
     */
    val channelSwitchingTimeoutObservable: Observable<Long> = preferences.getLong(R.string.preference_channel_switching_timeout, 1500)

    val channelZappingTimeoutObservable: Observable<Long> = preferences.getLong(R.string.preference_channel_zapping_timeout, 50)

    /**
     * The default comes from an integer resource rather than a literal, and getHideUiTimeoutValue
     * reads the same resource, so the two agree when nothing is stored.
     */
    val hideUiTimeout: Observable<Long> = preferences.getLong(R.string.preference_hide_ui_timeout,
        context.resources.getInteger(R.integer.preference_hide_ui_timeout_default_value).toLong())
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayCurrentChannelGroup: Observable<Boolean> = preferences.getBoolean(R.string.preference_display_current_channel_group, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRecentChannels: Observable<Boolean> = preferences.getBoolean(R.string.preference_display_recent_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRecommendedChannels: Observable<Boolean> = preferences.getBoolean(R.string.preference_display_recommended_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRelatedChannels: Observable<Boolean> = preferences.getBoolean(R.string.preference_display_related_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayFavoriteChannels: Observable<Boolean> = preferences.getBoolean(R.string.preference_display_favorite_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * The enum is stored by its ordinal. An ordinal outside the enum's range maps to
     * SIXTEEN_TO_NINE, but a missing key maps to ASPECT_RATIO_AUTO through the default.
     */
    val aspectRatio: Observable<AspectRatio> = preferences.getInt(R.string.preference_aspect_ratio, AspectRatio.ASPECT_RATIO_AUTO.ordinal)
        .map { AspectRatio.values().getOrNull(it) ?: AspectRatio.SIXTEEN_TO_NINE }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * The default comes from the default_endpoint string resource and is used until setEndpointUrl
     * stores a value.
     */
    val endpointUrl: Observable<String> = preferences.getString(R.string.preference_endpoint_url, context.getString(R.string.default_endpoint))
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val isDevToolsAvailable: Observable<Boolean> = preferences.getBoolean(R.string.preference_dev_tools_available, false)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val channelsHistoryLength: Observable<Int>  = preferences.getInt(R.string.preference_channels_history, 50)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * A value of -1 means no profile is stored. setCurrentProfileId removes the key for negative
     * ids, so this emits -1 again afterwards.
     */
    val currentProfileId: Observable<Long> = preferences.getLong(R.string.preference_current_profile_id, -1)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * The observable's default is an empty string, unlike getPrimaryAudioLanguageValue, whose
     * default is the system_default string resource.
     */
    val primaryAudioLanguage: Observable<String> = preferences.getString(R.string.preference_primary_audio_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val secondaryAudioLanguage: Observable<String> = preferences.getString(R.string.preference_secondary_audio_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val primarySubtitlesLanguage: Observable<String> = preferences.getString(R.string.preference_primary_subtitles_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val secondarySubtitlesLanguage: Observable<String> = preferences.getString(R.string.preference_secondary_subtitles_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val ellasUIPlaybackChannelId : Observable<String> = preferences.getString(R.string.preference_ellas_ui_playback_channel_id, "")
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()


    /**
     * Reads straight from SharedPreferences with no Rx, so the call returns at once with the
     * stored value or 1500.
     */
    fun getChannelSwitchingTimeout(): Long =
        preferences.preferences.getLong(context.getString(R.string.preference_channel_switching_timeout), 1500)

    fun getChannelZappingTimeout(): Long =
            preferences.preferences.getLong(context.getString(R.string.preference_channel_zapping_timeout), 50)

    /**
     * JvmName is needed because this property's getter would otherwise compile to
     * getChannelSwitchingTimeout(), which clashes on the JVM with the function above.
     */
    val channelSwitchingTimeout: Long
        @JvmName("channelSwitchingTimeoutValue") get() = getChannelSwitchingTimeout()

    val channelZappingTimeout: Long
        @JvmName("channelZappingTimeoutValue") get() = getChannelZappingTimeout()

    fun getDisplayCurrentChannelGroupValue(): Boolean =
            preferences.preferences.getBoolean(context.getString(R.string.preference_display_current_channel_group), true)

    fun getDisplayRecentChannelsValue(): Boolean =
        preferences.preferences.getBoolean(context.getString(R.string.preference_display_recent_channels), true)

    fun getDisplayRelatedChannelsValue(): Boolean =
        preferences.preferences.getBoolean(context.getString(R.string.preference_display_related_channels), true)

    fun getDisplayFavoriteChannelsValue(): Boolean =
        preferences.preferences.getBoolean(context.getString(R.string.preference_display_favorite_channels), true)

    /**
     * Reads the stored ordinal directly and checks it against the enum's range, the same as the
     * aspectRatio observable does.
     */
    fun getAspectRatioValue(): AspectRatio {
        val orientationNumber = preferences.preferences.getInt(
            context.getString(R.string.preference_aspect_ratio), AspectRatio.ASPECT_RATIO_AUTO.ordinal
        )
        val values = AspectRatio.values()
        // Example: a stored ordinal of 99 fails the upper-bound check and returns SIXTEEN_TO_NINE,
        // and a stored -1 fails the lower bound and also returns SIXTEEN_TO_NINE.
        return if (orientationNumber >= 0 && orientationNumber <= values.lastIndex) values[orientationNumber] else AspectRatio.SIXTEEN_TO_NINE
    }

    /**
     * The read falls back to the show_tv_catalog boolean resource, and the setter writes the key
     * with apply, so the new value is visible in memory at once.
     */
    var showTvCatalog: Boolean
        get() = preferences.preferences.getBoolean(context.getString(R.string.preference_show_tv_catalog),
            context.resources.getBoolean(R.bool.show_tv_catalog))
        set(value) {
            preferences.preferences.edit()
                .putBoolean(context.getString(R.string.preference_show_tv_catalog), value)
                .apply()
        }

    /**
     * Each setter for a display flag has a reset below it that removes the key, which brings the
     * flag back to its default of true.
     */
    fun setDisplayCurrentChannelGroup(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_current_channel_group, display).apply()
    }

    fun resetDisplayCurrentChannelGroup() {
        preferences.edit().remove(R.string.preference_display_current_channel_group).apply()
    }

    fun setDisplayRecentChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_recent_channels, display).apply()
    }

    fun setDisplayFavoriteChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_favorite_channels, display).apply()
    }

    fun setDisplayRelatedChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_related_channels, display).apply()
    }

    fun resetDisplayRecentChannels() {
        preferences.edit().remove(R.string.preference_display_recent_channels).apply()
    }

    fun resetDisplayRelatedChannels() {
        preferences.edit().remove(R.string.preference_display_related_channels).apply()
    }

    fun resetDisplayFavoriteChannels() {
        preferences.edit().remove(R.string.preference_display_favorite_channels).apply()
    }

    /**
     * The key is the email string itself rather than a resource, so each address has its own
     * counter, and an address with no stored counter reads as 0.
     */
    fun getNumberOfOTPAttempts(email: String): Int {
        return preferences.preferences.getInt(email, 0)
    }

    fun saveNumberOfOTPAttempts(attemptsNumber: Int, email: String) {
        preferences.edit().putInt(email, attemptsNumber).apply()
    }

    /**
     * Removing the key brings the count back to 0 on the next getNumberOfOTPAttempts call.
     */
    fun clearNumberOfOTPAttempts(email: String) {
        preferences.edit().remove(email).apply()
    }

    fun getHideUiTimeoutValue(): Long =
        preferences.preferences.getLong(context.getString(R.string.preference_hide_ui_timeout),
            context.resources.getInteger(R.integer.preference_hide_ui_timeout_default_value).toLong())

    fun setHideUiTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_hide_ui_timeout, timeout).apply()
    }

    fun resetHideUiTimeout() {
        preferences.edit().remove(R.string.preference_hide_ui_timeout).apply()
    }

    fun setChannelSwitchingTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_channel_switching_timeout, timeout).apply()
    }

    fun resetChannelSwitchingTimeout() {
        preferences.edit().remove(R.string.preference_channel_switching_timeout).apply()
    }

    fun resetChannelZappingTimeout() {
        preferences.edit().remove(R.string.preference_channel_zapping_timeout).apply()
    }

    fun setChannelZappingTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_channel_zapping_timeout, timeout).apply()
    }

    fun resetAspectRatio() {
        preferences.edit().remove(R.string.preference_aspect_ratio).apply()
    }

    /**
     * This is the synchronous version of the confirmForExit observable and uses the same key and
     * the same default of true.
     */
    fun confirmForExit(): Boolean = preferences.preferences.getBoolean(context.getString(R.string.preference_ask_for_confirm), true)

    fun getChannelsHistoryLengthValue(): Int = preferences.preferences.getInt(context.getString(R.string.preference_channels_history), 50)

    fun getMoviesHistoryLengthValue(): Int = preferences.preferences.getInt(context.getString(R.string.preference_movies_history), 50)

    fun resetChannelsHistoryLength() {
        preferences.edit().remove(R.string.preference_channels_history).apply()
    }

    /**
     * The getter returns an empty string when nothing is stored. The key is preference_first_run,
     * which is also the key the setter writes.
     */
    var lastSeenChannelId: String?
        get() = preferences.preferences.getString(context.getString(R.string.preference_first_run), "")
        set(id) {
            // The remove and the put are committed by two separate applies, and the put is queued
            // second, so the new id is what remains. Passing null to putString clears the key.
            preferences.edit().remove(R.string.preference_first_run).apply()
            preferences.edit().putString(context.getString(R.string.preference_first_run), id).apply()
        }

    var lastSeenProgramId: String?
        get() = preferences.preferences.getString(context.getString(R.string.preference_last_seen_program_id), "")
        set(id) {
            preferences.edit().remove(R.string.preference_last_seen_program_id).apply()
            preferences.edit().putString(context.getString(R.string.preference_last_seen_program_id), id).apply()
        }

    fun resetMoviesHistoryLength() {
        preferences.edit().remove(R.string.preference_movies_history).apply()
    }
    
    fun setChannelsHistoryLength(length: Int) {
        preferences.edit().putInt(R.string.preference_channels_history, length).apply()
    }

    fun setMoviesHistoryLength(length: Int) {
        preferences.edit().putInt(R.string.preference_movies_history, length).apply()
    }

    fun setEllasUIPlaybackChannelId(id : String) {
        preferences.edit().putString(R.string.preference_ellas_ui_playback_channel_id, id).apply()
    }

    /**
     * When no language is stored, each of these four getters returns the localized system_default
     * string.
     */
    fun getPrimaryAudioLanguageValue(): String? =
        preferences.preferences.getString(context.getString(R.string.preference_primary_audio_language), context.getString(R.string.system_default))

    fun getSecondaryAudioLanguageValue(): String? =
        preferences.preferences.getString(context.getString(R.string.preference_secondary_audio_language), context.getString(R.string.system_default))

    fun getPrimarySubtitlesLanguageValue(): String? =
        preferences.preferences.getString(context.getString(R.string.preference_primary_subtitles_language), context.getString(R.string.system_default))

    fun getSecondarySubtitlesLanguageValue(): String? =
        preferences.preferences.getString(context.getString(R.string.preference_secondary_subtitles_language), context.getString(R.string.system_default))

    /**
     * A null, empty or whitespace-only language removes the key rather than storing it. Example: "
     * " clears the setting, and later reads return system_default.
     */
    fun setPrimaryAudioLanguage(language: String?) {
        val editor = preferences.preferences.edit()
        if (language.isNullOrBlank()) {
            editor.remove(context.getString(R.string.preference_primary_audio_language))
        } else {
            editor.putString(context.getString(R.string.preference_primary_audio_language), language)
        }
        editor.apply()
    }

    /**
     * The clear wipes every key written through this wrapper, which includes the email-keyed OTP
     * counters and DEFAULT_UI_TYPE as well as the resource-keyed settings.
     */
    fun reset() {
        preferences.edit().clear().apply()
    }

    fun resetDatabase() {
        // Room refuses to run clearAllTables on the main thread, so the clear runs on a new
        // thread. The method returns before the tables are empty and gives no completion signal.
        Thread {
            AppDatabase.getInstance(context).clearAllTables()
        }.start()
    }

    fun setSecondaryAudioLanguage(language: String?) {
        val editor = preferences.preferences.edit()
        if (language.isNullOrBlank()) {
            editor.remove(context.getString(R.string.preference_secondary_audio_language))
        } else {
            editor.putString(context.getString(R.string.preference_secondary_audio_language), language)
        }
        editor.apply()
    }

    fun setPrimarySubtitlesLanguage(language: String?) {
        val editor = preferences.preferences.edit()
        if (language.isNullOrBlank()) {
            editor.remove(context.getString(R.string.preference_primary_subtitles_language))
        } else {
            editor.putString(context.getString(R.string.preference_primary_subtitles_language), language)
        }
        editor.apply()
    }

    fun setSecondarySubtitlesLanguage(language: String?) {
        val editor = preferences.preferences.edit()
        if (language.isNullOrBlank()) {
            editor.remove(context.getString(R.string.preference_secondary_subtitles_language))
        } else {
            editor.putString(context.getString(R.string.preference_secondary_subtitles_language), language)
        }
        editor.apply()
    }

    fun getCurrentProfileIdValue(): Long =
        preferences.preferences.getLong(context.getString(R.string.preference_current_profile_id), -1)

    /**
     * The lint suppression is there because commit is used on purpose, so the write is persisted
     * synchronously before DeviceRepository is restarted.
     */
    @SuppressLint("ApplySharedPref")
    fun setCurrentProfileId(id: Long) {
        val key = context.getString(R.string.preference_current_profile_id)
        // The method returns early when nothing changes. For example, with 5 stored,
        // setCurrentProfileId(5) neither writes nor restarts, and when no id is stored, passing -1
        // also returns here.
        if (preferences.preferences.getLong(key, -1) == id) {
            return
        }
        val editor = preferences.preferences.edit()
        // Any negative id removes the key, which makes the stored value read back as the -1
        // default.
        if (id < 0) {
            editor.remove(key)
        } else {
            editor.putLong(key, id)
        }
        editor.commit()
        // The restart happens only after the commit has returned, so DeviceRepository starts again
        // with the new profile already stored.
        DeviceRepository.getInstance(context).restart()
    }

    fun setEndpointUrl(url: String) {
        preferences.preferences.edit().putString(context.getString(R.string.preference_endpoint_url), url).apply()
    }

    /**
     * A value of 0 is returned when no delay has been stored.
     */
    fun getMainUIAutoExpandDelay(): Long =
            preferences.preferences.getLong(context.getString(R.string.preference_main_ui_auto_expand_timeout), 0)

    fun setMainUIAutoExpandDelay(value: Long) {
        preferences.preferences.edit().putLong(context.getString(R.string.preference_main_ui_auto_expand_timeout), value).apply()
    }

    /**
     * Setting null removes the key, so it then reads back as null.
     */
    var ignoredUpdateMd5: String?
        get() = preferences.preferences.getString(context.getString(R.string.preference_ignored_update), null)
        set(value) {
            val editor = preferences.edit()
            if (value == null) {
                editor.remove(context.getString(R.string.preference_ignored_update))
            } else {
                editor.putString(context.getString(R.string.preference_ignored_update), value)
            }
            editor.apply()
        }

    /**
     * The observable is read with blockingFirst, so this call blocks the caller until the first
     * value arrives. A stored or default value of 0 means no date, so a Date at epoch 0 also reads
     * back as null.
     */
    fun getProgramGuideStartDate(): Date? =
            preferences.getLong(R.string.preference_program_guide_start, 0).blockingFirst()
            ?.let { if (it == 0L) null else Date(it) }

    /**
     * Null removes the key, and any other date is stored as its milliseconds since the epoch.
     */
    fun setProgramGuideStartDate(value: Date?) {
        if (value == null) {
            preferences.edit().remove(R.string.preference_program_guide_start).apply()
        } else {
            preferences.edit().putLong(R.string.preference_program_guide_start, value.time).apply()
        }
    }

    companion object: AndroidSingleton<PreferencesRepository>() {
        /**
         * This is a literal key, not a resource, and it is read and written directly by uiType and
         * uiTypeObservable.
         */
        private const val DEFAULT_UI_TYPE = "DEFAULT_UI_TYPE"

        override fun onCreateInstance(context: Context): PreferencesRepository = PreferencesRepository(context)
    }

    /**
     * The value is rebuilt from the comma-separated default_ui resource on every access. Example:
     * "simple,modern" gives [SIMPLE, MODERN]. A space around a name, or an unknown name, makes
     * valueOf throw IllegalArgumentException.
     */
    val brandUIs: List<UiType> get() =
            context.resources.getString(R.string.default_ui)
                    .split(",")
                    .map { UiType.valueOf(it.uppercase())
            }

    fun getUiType() = uiType

    /**
     * JvmName keeps this getter from clashing on the JVM with the getUiType() function.
     */
    var uiType : UiType?
        @JvmName("uiTypeValue") get() {
        // When the brand lists exactly one UI, that UI is returned whatever is stored. Otherwise
        // the stored name is returned, or null when nothing is stored.
        return if (brandUIs.size == 1) {
            brandUIs.first()
        } else {
            preferences.preferences.getString(DEFAULT_UI_TYPE, null)?.let { UiType.valueOf(it.uppercase()) }
        }
    }

        set(value) {
        preferences
                .edit().let {
                    if (value == null) {
                        it.remove(DEFAULT_UI_TYPE)
                    } else {
                        // The name is stored in lower case, and both readers upper-case it before
                        // calling valueOf. For example, MODERN is written as "modern" and read
                        // back as MODERN.
                        it.putString(DEFAULT_UI_TYPE, value.name.lowercase())
                    }
                }.apply()
    }

    /**
     * The switcher is offered only when the brand resource lists two or more UIs, which is the
     * same test uiType uses to decide whether the stored choice counts.
     */
    fun isUISwitcherAvailable() =  brandUIs.size > 1

    /**
     * This is built once, during construction. With a single brand UI it is a constant one-item
     * stream. Otherwise each stored string is mapped, and a null or blank value becomes an empty
     * Nullable.
     */
    val uiTypeObservable: Observable<Nullable<UiType>> =
            if (brandUIs.size == 1) {
                Observable.just(Nullable(brandUIs.first()))
            } else {
                preferences.getString(DEFAULT_UI_TYPE)
                        .map { uiType ->
                            if (uiType.isNullOrBlank()) Nullable<UiType>() else Nullable(UiType.valueOf(uiType.uppercase()))
                        }
            }

    /**
     * Null removes the key, so the otaChannelId observable falls back to an empty string.
     * setOtaChannelTitle handles null the same way.
     */
    fun setOtaChannelId(id: String?) {
        if (id == null) {
            preferences
                    .edit()
                    .remove(R.string.preference_ota_channel_id)
                    .apply()
        } else {
            preferences
                    .edit()
                    .putString(R.string.preference_ota_channel_id, id)
                    .apply()
        }
    }

    fun setOtaChannelTitle(title: String?) {
        if (title == null) {
            preferences
                    .edit()
                    .remove(R.string.preference_ota_channel_title)
                    .apply()
        } else {
            preferences
                    .edit()
                    .putString(R.string.preference_ota_channel_title, title)
                    .apply()
        }
    }

    fun setDevToolsAvailable(isAvailable: Boolean) {
        preferences.edit().putBoolean(R.string.preference_dev_tools_available, isAvailable).apply()
    }

    fun setConfirmForExit(confirm: Boolean) {
        preferences.edit().putBoolean(R.string.preference_ask_for_confirm, confirm).apply()
    }

    /**
     * Only the ordinal is stored, so reordering the AspectRatio constants would change which ratio
     * an existing stored value refers to.
     */
    fun setAspectRatio(ratio: AspectRatio) {
        preferences.edit().putInt(R.string.preference_aspect_ratio, ratio.ordinal).apply()
    }

    val otaChannelId: Observable<String> = preferences.getString(R.string.preference_ota_channel_id, "")
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()

    /**
     * Unlike the other string observables, the default here is a literal "Release" rather than an
     * empty string or a resource.
     */
    val otaChannelTitle: Observable<String> = preferences.getString(R.string.preference_ota_channel_title, "Release")
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()

    /**
     * uiType looks constants up by their upper-case names, so the names in the default_ui resource
     * must match these constants apart from letter case.
     */
    enum class UiType {
        SIMPLE, MODERN, FUTURE, ELLAS
    }

}
