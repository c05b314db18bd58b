/*
 * Returns the session ID stored in the key-value database, or creates and saves a random UUID
 * string when the stored value is empty.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.utils.factories.UUIDFactory

class GetPersistedSessionId(
    private val database: KeyValueDatabase,
    private val uuidFactory: UUIDFactory
) {

    private fun generateNewId(): String {
        val newId = uuidFactory.randomString()
        database.put("persisted_session_id", newId)
        return newId
    }

    fun execute(): String {
        return database.getString("persisted_session_id")
            .takeIf { it.isNotEmpty() }
            ?: generateNewId()
    }
}
