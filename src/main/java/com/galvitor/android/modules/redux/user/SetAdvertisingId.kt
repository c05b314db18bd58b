/*
 * Action whose advertisingId userReduce stores as userState.advertisingId without change.
 */
package com.galvitor.android.modules.redux.user

data class SetAdvertisingId(val advertisingId: String) : UserAction
