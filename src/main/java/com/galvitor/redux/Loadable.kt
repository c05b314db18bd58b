package com.galvitor.redux

/**
 * An object that holds loading status and a data object, for data that may take time to load.
 * By default it holds:
 * `loading = false, stale = false, error = null, data = null`
 * - loading: indicator for view to show and hide loading logic
 * - stale: indicator that data should be reloaded
 * - error: error message should there be one
 * - data: the loaded data, empty initially
 */
data class Loadable<T>(
    val loading: Boolean = false,
    val stale: Boolean = false,
    val error: String? = null,
    val data: T? = null,
)
