/*
 * Implements KeyValueDatabase on Android SharedPreferences. When a stored value has a different
 * type than requested, the typed getters log the ClassCastException and return the caller's
 * default. All writes go through one private put, which picks the editor method from the value's
 * runtime type and then either commits or applies.
 */
package com.galvitor.data.persistence

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.galvitor.data.utilities.logging.MLog

class PreferencesDatabase(private val preferences: SharedPreferences) : KeyValueDatabase {

    /**
     * Runs each action in list order against this same instance, with no shared editor, so every
     * write made inside an action is saved on its own.
     */
    override fun apply(actions: List<(KeyValueDatabase) -> Unit>) {
        actions.forEach { action -> action(this) }
    }

    override fun contains(key: String) = preferences.contains(key)

    override fun getBoolean(key: String, defValue: Boolean) =
        try {
            preferences.getBoolean(key, defValue)
        } catch (e: ClassCastException) {
            MLog.e(e) { "Error in getBoolean($key)" }
            defValue
        }

    override fun getFloat(key: String, defValue: Float) =
        try {
            preferences.getFloat(key, defValue)
        } catch (e: ClassCastException) {
            MLog.e(e) { "Error in getFloat($key)" }
            defValue
        }

    override fun getInt(key: String, defValue: Int) =
        try {
            preferences.getInt(key, defValue)
        } catch (e: ClassCastException) {
            MLog.e(e) { "Error in getInt($key)" }
            defValue
        }

    override fun getLong(key: String, defValue: Long) =
        try {
            preferences.getLong(key, defValue)
        } catch (e: ClassCastException) {
            MLog.e(e) { "Error in getLong($key)" }
            defValue
        }

    override fun getString(key: String, defValue: String) =
        try {
            // The platform method's return type is nullable, so a null result also falls back to
            // defValue.
            preferences.getString(key, defValue) ?: defValue
        } catch (e: ClassCastException) {
            MLog.e(e) { "Error in getString($key)" }
            defValue
        }

    /**
     * Writes asynchronously, while putSynchronously blocks until the value is on disk.
     */
    override fun put(key: String, value: Any?) {
        put(key, value, false)
    }

    override fun putSynchronously(key: String, value: Any?) {
        put(key, value, true)
    }

    /**
     * Removal is always applied asynchronously, even when a caller needs the value gone before
     * continuing.
     */
    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    @SuppressLint("ApplySharedPref")
    private fun put(key: String, value: Any?, commit: Boolean = false) {
        val editor = preferences.edit()

        // A value of any other type, null included, matches no branch, so nothing is written, but
        // the empty edit is still saved below.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int     -> editor.putInt(key, value)
            is Float   -> editor.putFloat(key, value)
            is Long    -> editor.putLong(key, value)
            is String  -> editor.putString(key, value)
        }

        // commit blocks until the write reaches disk. apply updates memory at once and writes in
        // the background.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
