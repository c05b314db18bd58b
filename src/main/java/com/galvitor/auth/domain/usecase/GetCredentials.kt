/*
 * Rebuilds a Credentials pair from the username and password that StoreCredentials saved.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.data.models.Credentials
import com.galvitor.data.persistence.KeyValueDatabase

class GetCredentials(
    private val preferences: KeyValueDatabase
)
{
    fun execute(): Credentials
    {
        // Refresh skips its fallback login when either of these values is blank.
        val username = preferences.getString(Keys.USERNAME)
        val password = preferences.getString(Keys.PASSWORD)

        return Credentials(username, password)
    }
}
