/*
 * Derives an environment name from the stored test-environment host.
 */
package com.galvitor.tracking.usecase

import com.galvitor.data.persistence.KeyValueDatabase

class GetCurrentEnvironment(private val preferences: KeyValueDatabase) {
    fun execute(): String {
        // Takes the first dot-separated label, so "staging.host" gives "staging", while a blank
        // label or "www" falls back to "live".
        return preferences.getString("test-environment")
            .split(".").firstOrNull().takeIf { !it.isNullOrBlank() && it != "www" }
            ?: "live"
    }
}
