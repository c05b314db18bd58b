/*
 * Removes the stored access and refresh tokens from the key-value store; saved credentials remain.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.data.persistence.KeyValueDatabase

class ClearTokens(
    private val preferences: KeyValueDatabase
)
{
    fun execute()
    {
        preferences.remove(Keys.ACCESS_TOKEN)
        preferences.remove(Keys.REFRESH_TOKEN)
    }
}
