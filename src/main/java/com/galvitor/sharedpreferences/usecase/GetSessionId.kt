/*
 * Supplies the session ID stored under Session.ID. It generates and saves a random UUID when the
 * caller asks to regenerate or when none is stored.
 */
package com.galvitor.sharedpreferences.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.SharedPreferenceKeys
import java.util.UUID

class GetSessionId(private val database: KeyValueDatabase) {

    fun execute(regenerate: Boolean = false): String {
        val sessionId = if (regenerate) generateNewId() else getExistingId()
        // Only getExistingId can return empty, since a fresh UUID string never is, so this
        // fallback covers the nothing-stored case.
        return if (sessionId.isEmpty()) generateNewId() else sessionId
    }

    private fun getExistingId(): String = database.getString(SharedPreferenceKeys.Session.ID)

    private fun generateNewId(): String {
        val newSessionId = UUID.randomUUID().toString()
        database.put(SharedPreferenceKeys.Session.ID, newSessionId)
        return newSessionId
    }
}
