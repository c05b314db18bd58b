/*
 * Adds one name and value pair to the shared cookie store; execute and invoke do exactly the same
 * thing.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.common.MatchesCookieStore

class UpdateCookie(private val cookieStore: MatchesCookieStore) {

    fun execute(name: String, value: String) {
        invoke(name, value)
    }

    operator fun invoke(name: String, value: String) {
        with(cookieStore) {
            add(name, value)
        }
    }

}
