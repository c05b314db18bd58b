/*
 * Saves the username and password under the shared keys so GetCredentials, and through it Refresh,
 * can repeat a login later.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.auth.models.Credentials
import com.galvitor.sharedpreferences.KeyValueDatabase

class StoreCredentials(
    private val preferences: KeyValueDatabase
)
{
    fun execute(credentials: Credentials)
    {
        preferences.put(Keys.USERNAME, credentials.username)
        preferences.put(Keys.PASSWORD, credentials.password)
    }
}
