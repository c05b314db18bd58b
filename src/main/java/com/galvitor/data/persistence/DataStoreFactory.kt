package com.galvitor.data.persistence

import a2.j0_2
import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import g6.v0_2
import h8.j_2
import java.io.File
import oa.q_2
import q3.d_2
import q3.f0_2
import q3.h_2
import r3.a_2
import t6.g_2
import app.functions.e0_2
import xl.c0_2
import xl.l0_2

object DataStoreFactory {

    /**
     * Create csDataStore instance
     *
     * @param prefsName - preferences name (e.g. "secure_data")
     *
     * @return new csDataStore instance
     */
    fun createDataStore(ctx: Context, prefsName: String): h_2 {
        // Passes a null scope, so this store gets its own newly created scope.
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
    fun createDataStore(prefsFile: File, coroutineScope: c0_2? = null): h_2 {
        val corruptionHandler = a_2 { _: q3.a_2 ->
            t3.a_2(true)
        }

        // A supplied scope is used as is; otherwise every call builds a separate scope for its
        // store.
        val scope = coroutineScope ?: ko.f_2.c(
            j_2.C(l0_2.c, j_2.f())
        )

        val dataStore = f0_2(
            e0_2({ prefsFile }, 7),
            q_2.V,
            listOf(d_2(emptyList(), null)),
            corruptionHandler,
            scope
        )

        return t3.c_2(dataStore)
    }

    fun createEncryptedDataStore(ctx: Context, prefsName: String): h_2 {
        // Same name gives the same file as createDataStore, so plain and encrypted stores need
        // different names.
        return createEncryptedDataStore(ctx, ctx.preferencesDataStoreFile(prefsName))
    }

    fun createEncryptedDataStore(ctx: Context, prefsFile: File, coroutineScope: c0_2? = null): h_2 {
        val scope = coroutineScope ?: ko.f_2.c(
            j_2.C(l0_2.c, j_2.f())
        )

        // Builds the encrypted file whose streaming AEAD key is kept in the Android keystore
        val produceEncryptedFile = {
            val builder = hd.b_2(prefsFile, ctx, g_2.a(g_2.a), t6.a_2.AES256_GCM_HKDF_4KB)
            jc.b_2.a()
            val keysetManagerBuilder = dc.a_2()
            keysetManagerBuilder.e = (builder.b as t6.a_2).a
            keysetManagerBuilder.e(builder.c as Context, builder.f as String, builder.e as String)
            keysetManagerBuilder.d("android-keystore://" + (builder.d as String))
            val keysetManager = keysetManagerBuilder.a()
            val keysetHandle = synchronized(keysetManager) {
                // The keyset is read while holding the manager's lock.
                keysetManager.a.p()
            }
            val streamingAead = keysetHandle.e(xb.n_2::class.java) as xb.n_2
            t6.b_2(builder.a_3 as File, streamingAead)
        }

        val serializer = ph.a_2.a
        // produceEncryptedFile runs right here, so key setup happens when the store is created,
        // not on first read.
        val encryptedFileProvider = rh.b_2(produceEncryptedFile())
        v0_2.V.invoke(rh.a_2())
        val encryptedFile = encryptedFileProvider.invoke() as t6.b_2
        val streamingAead = encryptedFile.b
        // Since file.name is bound into the encryption, renaming the file makes existing contents
        // fail to decrypt.
        val file = encryptedFile.a
        // The file name serves as associated data of the encryption
        val encryptingSerializer = ph.d_2(serializer, streamingAead, file.name.toByteArray(ul.a_2.a))

        // Reads and writes go through encryptingSerializer and so through streamingAead.
        val dataStore = f0_2(
            j0_2(file, 17),
            encryptingSerializer,
            listOf(d_2(emptyList(), null)),
            q_2(),
            scope
        )

        return t3.c_2(dataStore)
    }
}
