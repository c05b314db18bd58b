/*
 * Action whose time profilerReduce stores in ProfilerState.appLoadedTime, with no check on the
 * value.
 */
package com.galvitor.redux.profiler

import com.galvitor.redux.Action

data class SetAppLoadedTime(val time: Long) : Action
