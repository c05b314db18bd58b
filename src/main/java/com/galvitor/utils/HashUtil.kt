package com.galvitor.utils

import java.security.MessageDigest

/**
 * Hashes identifiers (such as the login email) before they are handed to tracking.
 */
object HashUtil {

    /** Lower-case hex SHA-256 of the UTF-8 text, or null when the digest can't be had. */
    @JvmStatic
    fun getHash(text: String): String? = try {
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
