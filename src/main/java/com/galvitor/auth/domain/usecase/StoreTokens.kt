/*
 * Saves both tokens from a login or refresh response under the keys that GetAccessToken and
 * GetRefreshToken read.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.data.models.AuthTokens
import com.galvitor.data.persistence.KeyValueDatabase

class StoreTokens(
    private val preferences: KeyValueDatabase
)
{
    fun execute(tokens: AuthTokens)
    {
        preferences.put(Keys.ACCESS_TOKEN, tokens.accessToken)
        preferences.put(Keys.REFRESH_TOKEN, tokens.refreshToken)
    }
}
