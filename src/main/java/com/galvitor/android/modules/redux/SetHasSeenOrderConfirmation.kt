/*
 * Action carrying one boolean flag that reducers can read when it is dispatched.
 */
package com.galvitor.android.modules.redux

data class SetHasSeenOrderConfirmation(
    val hasSeenOrderConfirmation: Boolean,
) : Action
