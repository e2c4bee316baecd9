/*
 * Wraps a SharedPreferences store in RxJava Observables and a chainable editor. Each getter emits
 * the key's stored value on subscription, then a new value each time that key changes. It does
 * this per subscriber through defer: a BehaviorSubject is seeded from the store, and a change
 * listener registered on the store feeds that subject. Disposing the subscription unregisters the
 * listener. Overloads that take an Int treat it as a string resource id, resolve it with
 * context.getString and pass it to the String-key version. Writes made through edit() reach these
 * listeners once they are committed or applied.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.BehaviorSubject

/**
 * The context is kept only to turn resource ids into key strings. The preferences are public, so
 * callers can also read or write them directly, bypassing this wrapper.
 */
class RxSharedPreferences(private val context: Context, val preferences: SharedPreferences) {

    /**
     * Uses the app's default preferences file for this context.
     */
    constructor(context: Context) :
            this(context, PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * Opens the named file with the given mode, passed unchanged to Context.getSharedPreferences.
     */
    constructor(context: Context, name: String, mode: Int) :
            this(context, context.getSharedPreferences(name, mode))

    /**
     * The resource id is resolved when this method is called, not on subscription. An unknown id
     * throws Resources.NotFoundException right here.
     */
    fun contains(key: Int): Observable<Boolean> {
        return contains(context.getString(key))
    }

    fun contains(key: String): Observable<Boolean> {
        // Because of defer, the seed value is read when someone subscribes, not when contains is
        // called. Each subscriber also gets its own subject and its own listener.
        return Observable.defer {
            // The BehaviorSubject replays the latest value, so a new subscriber gets the current
            // presence of the key at once.
            val subject = BehaviorSubject.createDefault(preferences.contains(key))
            // The store calls this listener for every changed key, so it filters on equality with
            // the watched key. Changes to other keys emit nothing.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.contains(changedKey))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // The subject never completes in this code, so the listener stays registered until the
            // subscription is disposed.
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getBoolean(key: Int, defValue: Boolean = false): Observable<Boolean> {
        return getBoolean(context.getString(key), defValue)
    }

    /**
     * defValue is used both for the seed and for every later read. If the key is removed, the next
     * emission is defValue: with the default, a removed flag emits false.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getBoolean(changedKey, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getInt(key: Int, defValue: Int = 0): Observable<Int> {
        return getInt(context.getString(key), defValue)
    }

    /**
     * Works like getBoolean. An absent key gives 0, or the defValue passed in, both on
     * subscription and after a removal.
     */
    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getInt(changedKey, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            // The listener ignores which key changed. Any change to any key emits the whole map
            // again, so subscribers always see the full current contents.
            val subject = BehaviorSubject.createDefault(preferences.all)
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, _ ->
                subject.onNext(changedPreferences.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getLong(key: Int, defValue: Long = 0): Observable<Long> {
        return getLong(context.getString(key), defValue)
    }

    /**
     * Works like getInt, with a Long default. A key removed later emits defValue.
     */
    fun getLong(key: String, defValue: Long = 0): Observable<Long> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getLong(changedKey, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getFloat(key: Int, defValue: Float = 0f): Observable<Float> {
        return getFloat(context.getString(key), defValue)
    }

    /**
     * Works like getInt, with a Float default of 0f.
     */
    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getFloat(changedKey, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getStringSet(key: Int, defValues: Set<String> = setOf()): Observable<Set<String>> {
        return getStringSet(context.getString(key), defValues)
    }

    fun getStringSet(key: String, defValues: Set<String> = setOf()): Observable<Set<String>> {
        return Observable.defer {
            // The seed passes the default straight through. The listener below falls back to
            // defValues if the lookup gives null.
            val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getStringSet(changedKey, defValues) ?: defValues)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getString(key: Int, defValue: String = ""): Observable<String> {
        return getString(context.getString(key), defValue)
    }

    /**
     * Works like getStringSet. An absent or removed key emits defValue, which by default is the
     * empty string.
     */
    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (changedKey == key) subject.onNext(changedPreferences.getString(changedKey, defValue) ?: defValue)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun edit(): Editor {
        return object : Editor {
            /**
             * One underlying editor is created for each edit() call. Every chained call on the
             * returned object adds to this same batch until commit or apply.
             */
            private val editor = preferences.edit()
            override fun clear(): Editor {
                editor.clear()
                // Returns this wrapper rather than the platform editor. That keeps chained calls
                // typed as Editor, so the Int-key overloads stay reachable.
                return this
            }

            override fun putLong(key: String, value: Long): Editor {
                editor.putLong(key, value)
                return this
            }

            override fun putInt(key: String, value: Int): Editor {
                editor.putInt(key, value)
                return this
            }

            override fun remove(key: String): Editor {
                editor.remove(key)
                return this
            }

            override fun putBoolean(key: String, value: Boolean): Editor {
                editor.putBoolean(key, value)
                return this
            }

            /**
             * The nullable set is forwarded unchanged to the platform editor.
             */
            override fun putStringSet(key: String, values: Set<String>?): Editor {
                editor.putStringSet(key, values)
                return this
            }

            override fun putFloat(key: String, value: Float): Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putString(key: String, value: String?): Editor {
                editor.putString(key, value)
                return this
            }

            /**
             * Int-key overloads resolve the id and call the String-key method on this same object,
             * so their changes join the same batch.
             */
            override fun putLong(key: Int, value: Long): Editor {
                return putLong(context.getString(key), value)
            }

            override fun putInt(key: Int, value: Int): Editor {
                return putInt(context.getString(key), value)
            }

            override fun remove(key: Int): Editor {
                return remove(context.getString(key))
            }

            override fun putBoolean(key: Int, value: Boolean): Editor {
                return putBoolean(context.getString(key), value)
            }

            /**
             * The Int-key versions of putStringSet and putString take non-null values, unlike
             * their String-key counterparts.
             */
            override fun putStringSet(key: Int, values: Set<String>): Editor {
                return putStringSet(context.getString(key), values)
            }

            override fun putFloat(key: Int, value: Float): Editor {
                return putFloat(context.getString(key), value)
            }

            override fun putString(key: Int, value: String): Editor {
                return putString(context.getString(key), value)
            }

            /**
             * Writes synchronously and returns whether the write succeeded.
             */
            override fun commit() = editor.commit()

            /**
             * Writes in the background and reports no result. Change listeners are still notified.
             */
            override fun apply() {
                editor.apply()
            }

        }
    }

    /**
     * Narrows the return types of SharedPreferences.Editor to this interface, so chains keep
     * access to the Int-key methods.
     */
    interface Editor : SharedPreferences.Editor {
        override fun putLong(key: String, value: Long): Editor
        override fun putInt(key: String, value: Int): Editor
        override fun remove(key: String): Editor
        override fun putBoolean(key: String, value: Boolean): Editor
        override fun putStringSet(key: String, values: Set<String>?): Editor
        override fun putFloat(key: String, value: Float): Editor
        override fun putString(key: String, value: String?): Editor

        fun putLong(key: Int, value: Long): Editor
        fun putInt(key: Int, value: Int): Editor
        fun remove(key: Int): Editor
        fun putBoolean(key: Int, value: Boolean): Editor
        fun putStringSet(key: Int, values: Set<String>): Editor
        fun putFloat(key: Int, value: Float): Editor
        fun putString(key: Int, value: String): Editor

        /**
         * Also narrowed, so clear() can sit in the middle of a chain that goes on to use Int-key
         * setters.
         */
        override fun clear(): Editor
    }
}
