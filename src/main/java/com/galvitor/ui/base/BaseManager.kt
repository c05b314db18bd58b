/*
 * Base for objects that follow the store outside any lifecycle. start subscribes, each new state
 * stores the dispatcher and goes to render, and stop unsubscribes.
 */
package com.galvitor.ui.base

import com.galvitor.android.modules.redux.ActionDispatcher
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

open class BaseManager : KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    fun start() {
        unsubscribe = FashionStore.instance.subscribe { newState, dispatch ->
            this.dispatch = dispatch
            render(newState)
        }
    }

    open fun render(state: FashionState) {}

    fun stop() {
        unsubscribe?.invoke()
        // Cleared so a stopped manager holds no dispatcher until it is started and receives a
        // state again.
        dispatch = null
    }

    private var unsubscribe: (() -> Unit)? = null
    var dispatch: ActionDispatcher? = null
}
