/*
 * Builds the java.net CookieManager around the given cookie store, accepting all cookies. Cookies
 * held in the key-value database are copied into the store once, guarded by a persisted completion
 * flag.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.common.CookieConstants
import com.galvitor.data.common.MatchesCookieStore
import com.galvitor.data.persistence.KeyValueDatabase
import java.net.CookieManager
import java.net.CookiePolicy

class BuildCookieManager(
    private val database: KeyValueDatabase
) {

    private fun getPersistedCookies() : List<Pair<String, String>> {
        val cookies = mutableListOf<Pair<String, String>>()

        for (key in CookieConstants.COOKIE_KEYS) {
            // If "loggedIn" is among the keys, it defaults to "false" and so is always added.
            // Other keys are added only when stored with a non-empty value, unless they are listed
            // in AWS_COOKIES, which are added even when empty.
            val defaultValue = if (key == "loggedIn") "false" else ""
            val value: String = database.getString(key, defaultValue)
            if (value.isNotEmpty() || CookieConstants.AWS_COOKIES.contains(key)) {
                cookies.add(Pair(key, value))
            }
        }

        return cookies
    }

    private fun migrateCookies(cookieStore: MatchesCookieStore) {
        for ((key, value) in getPersistedCookies()) {
            cookieStore.add(key, value)
        }
    }

    fun execute(cookieStore: MatchesCookieStore): CookieManager {
        val isCookieMigrationCompleted = database.getBoolean("cookie_migration_completed")

        if (isCookieMigrationCompleted.not()) {
            migrateCookies(cookieStore)
            // The flag is written synchronously, so the next call reads it as set and skips
            // copying the cookies again.
            database.putSynchronously("cookie_migration_completed", true)
        }

        return CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)
    }
}
