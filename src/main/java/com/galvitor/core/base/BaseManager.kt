/*
 * Non-UI object that subscribes to the global store between start and stop. It receives each state
 * through render and keeps the store's dispatch function for sending actions.
 */
package com.galvitor.core.base

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import org.koin.core.component.KoinComponent
import timber.log.Timber

open class BaseManager : KoinComponent {

    private val name: String
        get() = this::class.java.simpleName

    /**
     * Stays null until the store delivers a state and again after stop, so callers must handle
     * null.
     */
    protected var dispatch: ((Action) -> Unit)? = null

    private var unsubscribe: (() -> Unit)? = null

    fun start() {
        unsubscribe = FashionStore.instance.subscribe { state, dispatch ->
            Timber.d("State change received")
            // Refreshed on every delivery, so it always points to the latest dispatcher the store
            // passed in.
            this.dispatch = dispatch
            render(state)
        }

        Timber.d("Manager $name started")
    }

    open fun render(state: FashionState) {
        // NOOP
    }

    fun stop() {
        unsubscribe?.invoke()
        dispatch = null
        Timber.d("Manager $name stopped")
    }
}
