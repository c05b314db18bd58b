/*
 * Clears saved credentials and then tokens, leaving Refresh no stored login to retry.
 */
package com.galvitor.auth.domain.usecase

import timber.log.Timber

class Logout(
    private val clearTokens: ClearTokens,
    private val clearCredentials: ClearCredentials
)
{
    fun execute()
    {
        clearCredentials.execute()
        clearTokens.execute()
        Timber.i("Access tokens removed")
    }
}
