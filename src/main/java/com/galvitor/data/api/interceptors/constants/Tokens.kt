/*
 * Holds compile-time PerimeterX token strings, grouped by provider inside one object.
 */
package com.galvitor.data.api.interceptors.constants

object Tokens {
    object PerimeterX {
        const val DEBUG_TOKEN = "YOUR_PERIMETERX_DEBUG_TOKEN"

        const val LIVE_TOKEN = "only used for debug and testing but have to put something here"
    }
}
