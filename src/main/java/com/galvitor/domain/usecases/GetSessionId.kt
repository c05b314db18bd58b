/*
 * Returns the session id stored under "session_id", generating and storing a random UUID string
 * when regeneration is requested or the stored value is empty.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.utils.factories.UUIDFactory

class GetSessionId
constructor(
    private val database: KeyValueDatabase,
    private val uuidFactory: UUIDFactory
) {

    private fun generateNewId(): String = uuidFactory.randomString().also { database.put("session_id", it) }

    private fun getExistingId(): String = database.getString("session_id")

    fun execute(regenerate: Boolean = false): String {
        val id =
            if (regenerate) generateNewId()
            else getExistingId()

        return if (id.isEmpty()) generateNewId() else id
    }
}
