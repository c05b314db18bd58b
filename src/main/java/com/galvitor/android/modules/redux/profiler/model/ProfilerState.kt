/*
 * Profiler slice; both times stay null until their Set actions are reduced.
 */
package com.galvitor.android.modules.redux.profiler.model

data class ProfilerState(
    val appOpenTime: Long? = null,
    val appLoadedTime: Long? = null
)
