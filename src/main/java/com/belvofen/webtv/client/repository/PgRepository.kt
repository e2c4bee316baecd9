/*
 * Keeps the parental guidance password in private shared preferences named "pgSettings", and reads
 * "0000" when none has been saved.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences

import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * Repository to get and set parental guidance settings
 * such as the password
 */
class PgRepository(
	context: Context
) : ApiRepository(context) {
	private val preferences = context.getSharedPreferences("pgSettings", Context.MODE_PRIVATE)

	var password: String
		get() {
			// The elvis operator also covers a null stored value, so the getter never returns
			// null.
			return preferences.getString(KEY_PG_PASSWORD, DEFAULT_PASSWORD) ?: DEFAULT_PASSWORD
		}
		set(value) {
			// apply() updates memory at once and writes to disk in the background.
			preferences.edit().putString(KEY_PG_PASSWORD, value).apply()
		}

	companion object : AndroidSingleton<PgRepository>() {
		override fun onCreateInstance(context: Context) = PgRepository(context)

		private const val DEFAULT_PASSWORD = "0000"
		private const val KEY_PG_PASSWORD = "pg_password"
	}
}
