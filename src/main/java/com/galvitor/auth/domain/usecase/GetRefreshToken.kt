/*
 * Reads the refresh token that StoreTokens saved; Refresh sends it to the repository.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.data.persistence.KeyValueDatabase

class GetRefreshToken(
    private val preferences: KeyValueDatabase
)
{
    fun execute(): String
    {
        return preferences.getString(Keys.REFRESH_TOKEN)
    }
}
