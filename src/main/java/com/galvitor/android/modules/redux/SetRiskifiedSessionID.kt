/*
 * Action wrapping a non-null session ID string for dispatch to reducers.
 */
package com.galvitor.android.modules.redux

data class SetRiskifiedSessionID(val id: String): Action
