/*
 * Turns SharedPreferences reads into RxJava Observables that emit the stored value at once and
 * again whenever the watched key changes, and adds a chainable editor that also takes string
 * resource IDs as keys. Each getter defers its setup to subscription time, seeds a BehaviorSubject
 * from the preferences, registers a change listener that pushes fresh reads into that subject, and
 * unregisters the listener when the subscriber disposes. Resource-ID overloads resolve the key
 * text through the Context and delegate to the String-key versions, so both forms address the same
 * entry. Writes made through edit() reach subscribers through the same listener once they are
 * committed or applied.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxSharedPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {

    /**
     * Uses the app's default preferences file from androidx PreferenceManager.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * Opens a named preferences file, and mode goes straight to Context.getSharedPreferences.
     */
    constructor(context: Context, name: String, mode: Int) : this(context, context.getSharedPreferences(name, mode))

    /**
     * The ID is resolved when this is called, so context.getString throws if the ID is not a
     * string resource.
     */
    fun contains(@StringRes key: Int): Observable<Boolean> = contains(context.getString(key))

    fun contains(key: String): Observable<Boolean> {
        // defer gives each subscriber its own subject and listener, so the first value is read at
        // subscription rather than when this method runs, and one subscriber disposing leaves the
        // others registered.
        return Observable.defer {
            // BehaviorSubject replays its latest value, so a new subscriber gets true or false
            // right away without waiting for a change.
            val subject = BehaviorSubject.createDefault(preferences.contains(key))
            // The listener runs for changes to any key and may receive a null key, which never
            // equals key, so only this key emits; a changed value under a present key emits again,
            // so true can follow true.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.contains(changedKey))
            }
            // The subject never completes, so disposal is the only place this listener is removed,
            // and a subscription that is never disposed keeps it registered.
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getBoolean(@StringRes key: Int, defValue: Boolean = false): Observable<Boolean> = getBoolean(context.getString(key), defValue)

    /**
     * With defValue false, a stored true emits true; removing the key fires the listener, the
     * re-read falls back, and subscribers then see false.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getBoolean(key, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getInt(@StringRes key: Int, defValue: Int = 0): Observable<Int> = getInt(context.getString(key), defValue)

    /**
     * For example, with the key absent and defValue 0, putInt(key, 5).apply() followed by
     * remove(key).apply() emits 0, then 5, then 0.
     */
    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getInt(key, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /**
     * No key filter is applied: any change in the file, including one reported with a null key,
     * emits a fresh snapshot of every entry.
     */
    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.all)
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
                subject.onNext(prefs.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getLong(@StringRes key: Int, defValue: Long = 0L): Observable<Long> = getLong(context.getString(key), defValue)

    fun getLong(key: String, defValue: Long = 0L): Observable<Long> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getLong(key, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getFloat(@StringRes key: Int, defValue: Float = 0F): Observable<Float> = getFloat(context.getString(key), defValue)

    fun getFloat(key: String, defValue: Float = 0F): Observable<Float> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getFloat(key, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getStringSet(@StringRes key: Int, defValues: Set<String> = emptySet()): Observable<Set<String>> = getStringSet(context.getString(key), defValues)

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
            // When the key is absent the re-read returns defValues, so a removal emits the default
            // set, and the elvis keeps the emitted type non-null.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getStringSet(key, defValues) ?: defValues)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getString(@StringRes key: Int, defValue: String = ""): Observable<String> = getString(context.getString(key), defValue)

    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
            // A removal makes the re-read fall back, so subscribers then see defValue.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) subject.onNext(prefs.getString(key, defValue) ?: defValue)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject
                    .doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /**
     * Each call builds a fresh wrapper around one new SharedPreferences.Editor, and its puts only
     * stage changes, so nothing is written or reported to the observables above until commit() or
     * apply().
     */
    fun edit(): Editor {
        return object : Editor {

            /**
             * Created once per edit() call, so all chained calls on this wrapper share one pending
             * batch.
             */
            private val editor = preferences.edit()

            override fun putLong(@StringRes key: Int, value: Long) = putLong(context.getString(key), value)

            /**
             * Returns the wrapper rather than the inner editor, so a chain keeps the Int-key
             * overloads.
             */
            override fun putLong(key: String, value: Long): Editor {
                editor.putLong(key, value)
                return this
            }

            override fun putInt(@StringRes key: Int, value: Int) = putInt(context.getString(key), value)

            override fun putInt(key: String, value: Int): Editor {
                editor.putInt(key, value)
                return this
            }

            override fun remove(@StringRes key: Int) = remove(context.getString(key))

            override fun remove(key: String): Editor {
                editor.remove(key)
                return this
            }

            override fun putBoolean(@StringRes key: Int, value: Boolean) = putBoolean(context.getString(key), value)

            override fun putBoolean(key: String, value: Boolean): Editor {
                editor.putBoolean(key, value)
                return this
            }

            override fun putStringSet(@StringRes key: Int, values: Set<String>) = putStringSet(context.getString(key), values)

            /**
             * Takes a nullable set, as SharedPreferences.Editor does, while the Int-key overload
             * accepts only a non-null set.
             */
            override fun putStringSet(key: String, values: Set<String>?): Editor {
                editor.putStringSet(key, values)
                return this
            }

            /**
             * Stages removal of every entry in this batch, and a typed observable emits only if
             * the listener receives its exact key, since a null key matches none of them.
             */
            override fun clear(): Editor {
                editor.clear()
                return this
            }

            override fun putFloat(@StringRes key: Int, value: Float) = putFloat(context.getString(key), value)

            override fun putFloat(key: String, value: Float): Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putString(@StringRes key: Int, value: String) = putString(context.getString(key), value)

            override fun putString(key: String, value: String?): Editor {
                editor.putString(key, value)
                return this
            }

            /**
             * commit writes synchronously and returns whether the write succeeded, while apply
             * below writes in the background and returns nothing.
             */
            override fun commit() = editor.commit()

            override fun apply() = editor.apply()
        }
    }

    /**
     * Narrows each inherited return type to Editor as a covariant override, so chained calls
     * return this interface and the Int-key overloads stay reachable.
     */
    interface Editor : SharedPreferences.Editor {
        fun putLong(@StringRes key: Int, value: Long): Editor

        override fun putLong(key: String, value: Long): Editor

        fun putInt(@StringRes key: Int, value: Int): Editor

        override fun putInt(key: String, value: Int): Editor

        fun remove(@StringRes key: Int): Editor

        override fun remove(key: String): Editor

        fun putBoolean(@StringRes key: Int, value: Boolean): Editor

        override fun putBoolean(key: String, value: Boolean): Editor

        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor

        override fun putStringSet(key: String, values: Set<String>?): Editor

        override fun clear(): Editor

        fun putFloat(@StringRes key: Int, value: Float): Editor

        override fun putFloat(key: String, value: Float): Editor

        fun putString(@StringRes key: Int, value: String): Editor

        override fun putString(key: String, value: String?): Editor
    }
}
