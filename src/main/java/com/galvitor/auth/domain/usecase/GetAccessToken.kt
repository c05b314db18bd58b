/*
 * Reads the access token that StoreTokens saved, using the key shared through Keys.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase

class GetAccessToken(
    private val preferences: KeyValueDatabase
)
{
    fun execute(): String
    {
        return preferences.getString(Keys.ACCESS_TOKEN)
    }
}
