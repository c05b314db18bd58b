/*
 * Wraps optional data with loading, stale and error fields; each defaults to false or null.
 */
package com.galvitor.android.modules.redux

data class Loadable<T>(
    val loading: Boolean = false,
    val stale: Boolean = false,
    val error: String? = null,
    val data: T? = null,
)
