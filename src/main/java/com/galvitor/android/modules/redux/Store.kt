package com.galvitor.android.modules.redux

import java.util.concurrent.CopyOnWriteArrayList

open class Store<State> internal constructor(
    initialState: State,
    private val reducers: List<(State, Action) -> State>,
    private val middleware: MutableList<(State, Action, ActionDispatcher, (State, Action, ActionDispatcher) -> Action) -> Action>,
) {
    /**
     * Copy-on-write lets subscribers subscribe or unsubscribe while dispatch iterates; that loop
     * sees the list as it was when it began.
     */
    private val subscriptions = CopyOnWriteArrayList<StoreSubscriber<State>>()
    var currentState: State = initialState

    private fun applyMiddleware(
        state: State,
        action: Action,
    ): Action {
        val dispatch: ActionDispatcher = this::dispatch
        // The chain is rebuilt on each dispatch, so middleware added later applies from the next
        // dispatch.
        return next(0).invoke(state, action, dispatch)
    }

    private fun applyReducers(
        state: State,
        action: Action,
    ): State =
        reducers
            // pass state / action to a reducer, and pass the new state to the next reducer
            .fold(state) { newState, reducer -> reducer.invoke(newState, action) }

    /**
     * Iterate over the available middleware and yield each piece of middleware once
     * for invocation.
     * @return The next middleware chain.
     */
    private fun next(index: Int): (State, Action, ActionDispatcher) -> Action {
        if (index == middleware.size) {
            // End of chain: the action passes through unchanged, so with no middleware reducers
            // get the dispatched action.
            return { _, action, _ -> action }
        }
        // Each middleware gets the rest of the chain last; not calling it skips later middleware,
        // and its return value is what reducers see.
        return { state, action, dispatch -> middleware[index].invoke(state, action, dispatch, next(index + 1)) }
    }

    fun clearSubscriptions() = subscriptions.clear()

    fun dispatch(action: Action) {
        val actualAction = applyMiddleware(currentState, action)
        val newState = applyReducers(currentState, actualAction)
        // An equal state (by equals) means no update and no subscriber calls.
        if (newState == currentState) return
        currentState = newState
        for (subscription in subscriptions) {
            subscription(currentState, this::dispatch)
        }
    }

    // Convenience method for reflecting redux state as a side effect (eg, updating a db). While most interactions
    // with state are stream based via subscribe(), letState allows simple and immediate access to
    // the redux state without having to go through the overhead of streams.
    fun letState(action: (State) -> Unit) {
        val subscription = subscribe { state, _ -> action(state) }
        // The subscriber already ran once inside subscribe, so removing it here limits action to
        // the current state.
        subscription()
    }

    /**
     * Subscribe to the given store. When the state is initially acquired, the action will be invoked on it. Then, for
     * each future update, it will receive the new state and potential actions as well.
     * @param subscription The subscription to invoke when there's a change to the state.
     */
    fun subscribe(subscription: StoreSubscriber<State>): () -> Unit {
        subscriptions.add(subscription)
        subscription(currentState, this::dispatch)
        return {
            subscriptions.remove(subscription)
        }
    }

    fun applyMiddleware(middleware: (State, Action, ActionDispatcher, (State, Action, ActionDispatcher) -> Action) -> Action) {
        this.middleware.add(middleware)
    }
}
