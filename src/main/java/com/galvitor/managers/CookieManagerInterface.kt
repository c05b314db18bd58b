/*
 * Declares one operation that updates cookies from a list of header strings.
 */
package com.galvitor.managers

interface CookieManagerInterface {
    fun updateCookies(cookieHeaders: List<String>)
}
