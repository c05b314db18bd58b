/*
 * Removes the stored username and password from the key-value store, leaving both tokens
 * untouched.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.data.persistence.KeyValueDatabase

class ClearCredentials(
    private val preferences: KeyValueDatabase
)
{
    fun execute()
    {
        preferences.remove(Keys.USERNAME)
        preferences.remove(Keys.PASSWORD)
    }
}
