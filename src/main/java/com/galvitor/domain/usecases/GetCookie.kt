/*
 * Returns the value of the cookie with the given name on the current environment's www domain, or
 * an empty string when none matches.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.common.MatchesCookieStore
import com.galvitor.data.persistence.KeyValueDatabase

class GetCookie(
    private val cookieStore: MatchesCookieStore,
    private val preferences: KeyValueDatabase
) {

    /**
     * Resolved once at construction, so later environment switches are not picked up by this
     * instance.
     */
    private val domain = preferences.getCurrentApiEnv().wwwUrl.domain

    fun execute(name: String): String {
        return cookieStore.cookies.firstOrNull { cookie ->
            cookie.name == name && cookie.domain == domain
        }?.value ?: ""
    }
}
