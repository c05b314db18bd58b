/*
 * Implements KeyValueDatabase on Android SharedPreferences. Each write opens its own editor and
 * either applies it in the background or commits it before returning. Reads wrap each typed
 * getter, so a key stored under another type logs the error and returns the caller's default
 * instead of throwing.
 */
package com.galvitor.sharedpreferences

import android.content.SharedPreferences
import timber.log.Timber

class PreferencesDatabase(private val preferences: SharedPreferences) : KeyValueDatabase {

    override fun put(key: String, value: Any?) = put(key, value, synchronously = false)

    override fun putSynchronously(key: String, value: Any?) = put(key, value, synchronously = true)

    /**
     * Values of any other type, null included, match no branch, so the editor is saved unchanged
     * and the key keeps its old value.
     */
    private fun put(key: String, value: Any?, synchronously: Boolean = false) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
        }
        // commit() blocks until the write reaches disk; apply() updates memory at once and writes
        // to disk later.
        if (synchronously) editor.commit() else editor.apply()
    }

    /**
     * Runs the actions in list order against this database; each put inside them still saves on
     * its own.
     */
    override fun apply(actions: List<Function1<KeyValueDatabase, Unit>>) {
        actions.forEach { action ->
            action(this)
        }
    }

    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String) {
        // Removal is applied asynchronously, with no synchronous variant.
        preferences.edit().remove(key).apply()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        var result = defValue
        // SharedPreferences throws ClassCastException when the key holds another type, e.g. getInt
        // on a key written with putString.
        try {
            result = preferences.getBoolean(key, defValue)
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return result
    }

    override fun getInt(key: String, defValue: Int): Int {
        var result = defValue
        try {
            result = preferences.getInt(key, defValue)
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return result
    }

    override fun getFloat(key: String, defValue: Float): Float {
        var result = defValue
        try {
            result = preferences.getFloat(key, defValue)
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return result
    }

    override fun getLong(key: String, defValue: Long): Long {
        var result = defValue
        try {
            result = preferences.getLong(key, defValue)
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return result
    }

    override fun getString(key: String, defValue: String): String {
        var result = defValue
        try {
            // The elvis turns a null result into defValue so the non-null return type holds.
            result = preferences.getString(key, defValue) ?: defValue

        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return result
    }
}
