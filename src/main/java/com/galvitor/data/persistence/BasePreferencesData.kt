/*
 * Subclasses declare each preference as a Pref built by createJsonPref or createBooleanPref, which
 * bind read, write and remove lambdas to one named key. Reads go through dataStore.data and writes
 * through dataStore.edit. Nothing is cached, so every read sees the latest stored snapshot. The
 * reified overloads find the serializer at the call site and pass it to the @PublishedApi
 * overload, which an inline protected function is allowed to call.
 */
package com.galvitor.data.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Typed preferences over one DataStore: Booleans as they are, other values as JSON text. A
 * missing or unreadable value gives the preference's default.
 */
abstract class BasePreferencesData(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) {

    class Pref<T> internal constructor(
        private val dataStore: DataStore<Preferences>,
        private val read: (Preferences) -> T,
        private val write: (MutablePreferences, T) -> Unit,
        private val remove: (MutablePreferences) -> Unit,
    ) {
        /**
         * Reads the stored value, waiting for the DataStore.
         */
        val value: T
            get() = runBlocking { dataStore.data.first().let(read) }

        /**
         * map does not drop repeats, so an edit to another key can emit the same value again.
         */
        fun flow(): Flow<T> = dataStore.data.map(read)

        suspend fun setValue(value: T) {
            // edit runs the write as one atomic transaction and returns once it is persisted.
            dataStore.edit { write(it, value) }
        }

        /**
         * Blocks the calling thread until the edit has finished.
         */
        fun setValueBlocking(value: T) = runBlocking { setValue(value) }

        suspend fun clearValue() {
            dataStore.edit { remove(it) }
        }
    }

    protected inline fun <reified T : Any> createJsonPref(name: String): Pref<T?> =
        createJsonPref(name, serializer<T>(), null)

    protected inline fun <reified T : Any> createJsonPref(name: String, default: T): Pref<T> =
        createJsonPref(name, serializer<T>(), default)

    /**
     * Setting null removes the value.
     */
    @PublishedApi
    internal fun <T> createJsonPref(name: String, serializer: KSerializer<T & Any>, default: T): Pref<T> {
        // The T & Any serializer never sees null, because write handles null by dropping the key.
        val key = stringPreferencesKey(name)
        return Pref(
            dataStore,
            read = { preferences ->
                preferences[key]?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: default
            },
            write = { preferences, value ->
                if (value == null) preferences.remove(key) else preferences[key] = json.encodeToString(serializer, value)
            },
            remove = { it.remove(key) }
        )
    }

    protected fun createBooleanPref(name: String, default: Boolean = false): Pref<Boolean> {
        // After clearValue the key is absent, so reads give the default again.
        val key = booleanPreferencesKey(name)
        return Pref(
            dataStore,
            read = { it[key] ?: default },
            write = { preferences, value -> preferences[key] = value },
            remove = { it.remove(key) }
        )
    }
}
