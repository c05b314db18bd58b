/*
 * Action carrying a Long time that profilerReduce stores as appLoadedTime.
 */
package com.galvitor.android.modules.redux.profiler

import com.galvitor.android.modules.redux.Action

data class SetAppLoadedTime(val time: Long) : Action
