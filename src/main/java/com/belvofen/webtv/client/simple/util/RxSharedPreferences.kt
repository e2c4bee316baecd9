/*
 * Wraps SharedPreferences so that each read becomes an RxJava Observable that emits the stored
 * value at subscription and emits again whenever that key changes. It also provides an Editor that
 * accepts either string keys or string resource ids. Int-key overloads resolve the id to its
 * string name through the Context and then delegate to the String overload. Each String getter
 * defers its setup until subscription, so every subscriber gets its own BehaviorSubject and change
 * listener, and the listener is unregistered when that subscription is disposed. Writes made
 * through edit() reach the observables only after commit or apply fires the platform change
 * listener.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The context is used only to turn resource-id keys into key names. All observables and editors
 * created here share the one preferences instance.
 */
@Suppress("unused")
class RxSharedPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {
    /**
     * Narrows every SharedPreferences.Editor return type to this Editor, so a chain such as
     * putInt(R-id, 1).putString("k", "v") stays on this type and keeps the Int-key overloads
     * reachable. The Int-key putString takes a non-null value, while the String-key override keeps
     * the nullable platform signature.
     */
    interface Editor : SharedPreferences.Editor {
        override fun clear(): Editor
        fun putLong(key: Int, value: Long): Editor
        override fun putLong(key: String, value: Long): Editor
        fun putInt(key: Int, value: Int): Editor
        override fun putInt(key: String, value: Int): Editor
        fun remove(key: Int): Editor
        override fun remove(key: String): Editor
        fun putFloat(key: Int, value: Float): Editor
        override fun putFloat(key: String, value: Float): Editor
        fun putString(key: Int, value: String): Editor
        override fun putString(key: String, value: String?): Editor
        fun putBoolean(key: Int, value: Boolean): Editor
        override fun putBoolean(key: String, value: Boolean): Editor
        fun putStringSet(key: Int, values: Set<String>): Editor
        override fun putStringSet(key: String, values: Set<String>?): Editor
    }

    /**
     * Uses the application-wide default preferences file for the given context.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))
    /**
     * Opens the named preferences file with the given mode through Context.getSharedPreferences.
     */
    constructor(
        context: Context,
        name: String,
        mode: Int
    ) : this(context, context.getSharedPreferences(name, mode))

    /**
     * getString throws if the id is not a string resource, so a bad id fails at call time rather
     * than at subscription.
     */
    fun contains(key: Int): Observable<Boolean> {
        val keyName = context.getString(key)
        return contains(keyName)
    }

    fun contains(key: String): Observable<Boolean> {
        // defer runs this block once per subscriber. Without it, a single subject and listener
        // would be created when the method is called, and the first value would be read then
        // instead of at subscription.
        return Observable.defer {
            // Seeding the subject gives a new subscriber the current presence straight away,
            // without waiting for a change.
            val behaviorSubject = BehaviorSubject.createDefault(preferences.contains(key))

            // Changes to other keys are ignored. Removing this key emits false, and writing it
            // emits true.
            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(sharedPreferences.contains(s))
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Unregisters the listener only when the subscriber disposes, because the subject
            // never completes. Without this, the listener would stay registered and keep pushing
            // values into an abandoned subject.
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Emits a fresh snapshot of the entire map on any key change, since this listener does not
     * filter by key.
     */
    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.all)

            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, _: String ->
                    behaviorSubject.onNext(sharedPreferences.all)
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Example: if the resolved key is absent, a subscriber first receives 0L. After
     * edit().putLong(key, 5L).apply(), it receives 5L.
     */
    fun getLong(key: Int, defValue: Long = 0L): Observable<Long> {
        val keyName = context.getString(key)
        return getLong(keyName, defValue)
    }

    /**
     * Same per-subscriber subject and listener pattern as contains. The default is used both for
     * the seed value and for re-reads after a change, so removing the key emits defValue again.
     */
    fun getLong(key: String, defValue: Long = 0L): Observable<Long> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))

            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(sharedPreferences.getLong(s, defValue))
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-key getInt with the same default.
     */
    fun getInt(key: Int, defValue: Int = 0): Observable<Int> {
        val keyName = context.getString(key)
        return getInt(keyName, defValue)
    }

    /**
     * Emits the stored int, then re-reads with defValue each time this key changes.
     */
    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))

            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(sharedPreferences.getInt(s, defValue))
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-key getFloat with the same default.
     */
    fun getFloat(key: Int, defValue: Float = 0f): Observable<Float> {
        val keyName = context.getString(key)
        return getFloat(keyName, defValue)
    }

    /**
     * Emits the stored float, then re-reads with defValue each time this key changes.
     */
    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))

            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(sharedPreferences.getFloat(s, defValue))
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-key getString. The default is an empty
     * string.
     */
    fun getString(key: Int, defValue: String = ""): Observable<String> {
        val keyName = context.getString(key)
        return getString(keyName, defValue)
    }

    /**
     * The first value comes straight from preferences.getString, so only later emissions pass
     * through the null fallback below.
     */
    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getString(key, defValue))

            // The elvis operator substitutes defValue whenever getString yields null, so emissions
            // after a change are never null.
            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(
                        sharedPreferences.getString(
                            s,
                            defValue
                        ) ?: defValue
                    )
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-key getBoolean, which defaults to
     * false.
     */
    fun getBoolean(key: Int, defValue: Boolean = false): Observable<Boolean> {
        val keyName = context.getString(key)
        return getBoolean(keyName, defValue)
    }

    /**
     * Emits the stored boolean, then re-reads with defValue each time this key changes.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))

            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(sharedPreferences.getBoolean(s, defValue))
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-key getStringSet. The default is an
     * empty set.
     */
    fun getStringSet(key: Int, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        val keyName = context.getString(key)
        return getStringSet(keyName, defValues)
    }

    /**
     * As with getString, the seed value is read without a null fallback, and later emissions fall
     * back to defValues.
     */
    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            val behaviorSubject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))

            // Emits whatever set getStringSet returns, or defValues when it returns null.
            val listener =
                OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String ->
                    if (s == key) behaviorSubject.onNext(
                        sharedPreferences.getStringSet(
                            s,
                            defValues
                        ) ?: defValues
                    )
                }

            preferences.registerOnSharedPreferenceChangeListener(listener)
            behaviorSubject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            }
        }
    }

    /**
     * Each call wraps a new platform editor. Nothing is written, and no observable emits, until
     * commit or apply is called on the returned Editor.
     */
    fun edit(): Editor {
        return object : Editor {
            /**
             * Every String-key method forwards to this editor and returns the wrapper rather than
             * the platform editor, so chained calls keep this type.
             */
            private val editor: SharedPreferences.Editor = preferences.edit()
            override fun clear(): Editor {
                editor.clear()
                return this
            }

            override fun remove(key: String): Editor {
                editor.remove(key)
                return this
            }

            override fun putString(key: String, value: String?): Editor {
                editor.putString(key, value)
                return this
            }

            override fun putStringSet(key: String, values: Set<String>?): Editor {
                editor.putStringSet(key, values)
                return this
            }

            override fun putInt(key: String, value: Int): Editor {
                editor.putInt(key, value)
                return this
            }

            override fun putLong(key: String, value: Long): Editor {
                editor.putLong(key, value)
                return this
            }

            override fun putFloat(key: String, value: Float): Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putBoolean(key: String, value: Boolean): Editor {
                editor.putBoolean(key, value)
                return this
            }

            /**
             * Each Int-key method resolves the id to its key name and then reuses the matching
             * String-key method of this same wrapper.
             */
            override fun putLong(key: Int, value: Long): Editor {
                val keyName = context.getString(key)
                return putLong(keyName, value)
            }

            override fun putInt(key: Int, value: Int): Editor {
                val keyName = context.getString(key)
                return putInt(keyName, value)
            }

            override fun remove(key: Int): Editor {
                val keyName = context.getString(key)
                return remove(keyName)
            }

            override fun putFloat(key: Int, value: Float): Editor {
                val keyName = context.getString(key)
                return putFloat(keyName, value)
            }

            override fun putString(key: Int, value: String): Editor {
                val keyName = context.getString(key)
                return putString(keyName, value)
            }

            override fun putBoolean(key: Int, value: Boolean): Editor {
                val keyName = context.getString(key)
                return putBoolean(keyName, value)
            }

            override fun putStringSet(key: Int, values: Set<String>): Editor {
                val keyName = context.getString(key)
                return putStringSet(keyName, values)
            }

            /**
             * Writes synchronously and returns whether the write succeeded. Registered listeners
             * then fire for each changed key.
             */
            override fun commit(): Boolean {
                return editor.commit()
            }

            /**
             * Writes asynchronously without reporting a result. The platform calls listeners on
             * the main thread once the in-memory values have changed.
             */
            override fun apply() {
                editor.apply()
            }
        }
    }
}
