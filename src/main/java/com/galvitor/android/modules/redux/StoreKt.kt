@file:JvmName("StoreKt")

package com.galvitor.android.modules.redux

/**
 * Represents something that is capable of subscribing to the store.
 */
typealias StoreSubscriber<State> = (State, ActionDispatcher) -> Unit

/**
 * Represents something that is capable of dispatching actions to the store.
 */
typealias ActionDispatcher = (Action) -> Unit
