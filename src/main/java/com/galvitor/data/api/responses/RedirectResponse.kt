/*
 * Carries a single url string that stays null unless the payload supplies it.
 */
package com.galvitor.data.api.responses

data class RedirectResponse constructor(
    val url: kotlin.String? = null
)
