/*
 * Action whose time, epoch milliseconds from ProfilerMiddleware on Init, becomes appOpenTime.
 */
package com.galvitor.android.modules.redux.profiler

import com.galvitor.android.modules.redux.Action

data class SetAppOpenTime(val time: Long) : Action
