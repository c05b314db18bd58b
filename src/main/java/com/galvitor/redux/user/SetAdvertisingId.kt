/*
 * userReduce copies advertisingId straight into userState.advertisingId, with no validation.
 */
package com.galvitor.redux.user

data class SetAdvertisingId(val advertisingId: String) : UserAction
