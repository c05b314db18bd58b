@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galvitor.data.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory as CoreDataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataStoreFactory {

    /**
     * Create csDataStore instance
     *
     * @param prefsName - preferences name (e.g. "secure_data")
     *
     * @return new csDataStore instance
     */
    fun createDataStore(ctx: Context, prefsName: String): DataStore<Preferences> {
        return createDataStore(ctx.preferencesDataStoreFile(prefsName), null)
    }

    /**
     * Create csDataStore instance
     *
     * @param prefsFile - file to store preferences (e.g. "secure_data.preferences_pb")
     * @param coroutineScope - scope of the store; a new one is created when null
     *
     * @return new csDataStore instance
     */
    fun createDataStore(prefsFile: File, coroutineScope: CoroutineScope? = null): DataStore<Preferences> {
        // A corrupt file is replaced by empty preferences.
        val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }

        val scope = coroutineScope ?: CoroutineScope(Dispatchers.IO + SupervisorJob())

        return PreferenceDataStoreFactory.create(corruptionHandler, emptyList(), scope) { prefsFile }
    }

    fun createEncryptedDataStore(ctx: Context, prefsName: String): DataStore<Preferences> {
        return createEncryptedDataStore(ctx, ctx.preferencesDataStoreFile(prefsName))
    }

    /**
     * The preferences file is written through a streaming AEAD whose keyset is kept in shared
     * preferences, wrapped by the Android Keystore master key, as EncryptedFile does.
     */
    fun createEncryptedDataStore(ctx: Context, prefsFile: File, coroutineScope: CoroutineScope? = null): DataStore<Preferences> {
        val scope = coroutineScope ?: CoroutineScope(Dispatchers.IO + SupervisorJob())

        StreamingAeadConfig.register()
        val keysetManager = AndroidKeysetManager.Builder()
            .withKeyTemplate(KeyTemplates.get("AES256_GCM_HKDF_4KB"))
            .withSharedPref(ctx, KEYSET_ALIAS, KEYSET_PREF_NAME)
            .withMasterKeyUri("android-keystore://" + MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))
            .build()
        val keysetHandle = synchronized(keysetManager) {
            keysetManager.keysetHandle
        }
        val streamingAead = keysetHandle.getPrimitive(StreamingAead::class.java)

        val encryptingSerializer = EncryptingSerializer(
            PreferencesSerializer, streamingAead, prefsFile.name.toByteArray(Charsets.UTF_8)
        )

        return CoreDataStoreFactory.create(encryptingSerializer, null, emptyList(), scope) { prefsFile }
    }

    private const val KEYSET_ALIAS = "__androidx_security_crypto_encrypted_file_keyset__"
    private const val KEYSET_PREF_NAME = "__androidx_security_crypto_encrypted_file_pref__"

    /**
     * Encrypts what the delegate writes and decrypts what it reads, with the file name as
     * associated data.
     */
    private class EncryptingSerializer<T>(
        private val delegate: Serializer<T>,
        private val streamingAead: StreamingAead,
        private val associatedData: ByteArray
    ) : Serializer<T> {

        override val defaultValue: T get() = delegate.defaultValue

        override suspend fun readFrom(input: InputStream): T =
            delegate.readFrom(streamingAead.newDecryptingStream(input, associatedData))

        override suspend fun writeTo(t: T, output: OutputStream) {
            val encrypting = streamingAead.newEncryptingStream(output, associatedData)
            delegate.writeTo(t, encrypting)
            // Closing finishes the last segment; DataStore closes the underlying stream itself.
            encrypting.close()
        }
    }
}
