/*
 * Action whose time, set by ProfilerMiddleware on Init, profilerReduce stores as appOpenTime.
 */
package com.galvitor.redux.profiler

import com.galvitor.redux.Action

data class SetAppOpenTime(val time: Long) : Action
