/*
 * Returns a UUID kept under PERSISTED_ID, creating and saving one on first use. Unlike
 * GetSessionId it never regenerates, so the ID stays until the key is removed.
 */
package com.galvitor.sharedpreferences.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.SharedPreferenceKeys
import java.util.UUID

class GetPersistedSessionId(private val database: KeyValueDatabase) {

    fun execute(): String {
        val persistedId = database.getString(SharedPreferenceKeys.Session.PERSISTED_ID)
        return if (persistedId.isEmpty()) generateNewId() else persistedId
    }

    private fun generateNewId(): String {
        val newSessionId = UUID.randomUUID().toString()
        // Saving before returning makes later calls read this same ID.
        database.put(SharedPreferenceKeys.Session.PERSISTED_ID, newSessionId)
        return newSessionId
    }
}
