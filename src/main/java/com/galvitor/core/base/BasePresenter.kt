/*
 * Presenter tied to a view's lifecycle: it subscribes to the global store while the view is
 * resumed and passes each state to render. It owns a coroutine scope that is cancelled when the
 * view is destroyed. The store's dispatch function is kept while subscribed, so actions can only
 * be sent between resume and pause.
 */
package com.galvitor.core.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

open class BasePresenter(view: BaseView) : DefaultLifecycleObserver, KoinComponent, CoroutineScope {

    private val name: String
        get() = this::class.java.simpleName

    protected var dispatch: ((Action) -> Unit)? = null

    private var unsubscribe: (() -> Unit)? = null

    /**
     * Parent of every coroutine launched in this scope, so cancelling it in onDestroy stops them
     * all.
     */
    private val job = Job()
    private val coroutineContextProvider: CoroutineContextProvider by inject()
    /**
     * Built during construction, so job must be declared above it; otherwise job would still be
     * null when this line runs.
     */
    override val coroutineContext = job + coroutineContextProvider.io

    init {
        // Registering here can call onCreate or onResume at once if the owner is already past
        // those states, which happens before subclass fields are set.
        @Suppress("LeakingThis")
        view.getLifecycleOwner().lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        unsubscribe = FashionStore.instance.subscribe { state, dispatch ->
            Timber.d("State change received")
            this.dispatch = dispatch
            render(state)
        }
    }

    open fun render(state: FashionState) {
        // NOOP
    }

    /**
     * Leaves the store on pause, so render is not called while the view is in the background.
     */
    override fun onPause(owner: LifecycleOwner) {
        unsubscribe?.invoke()
        dispatch = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("Presenter $name lifecycle created")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
        Timber.d("Presenter $name lifecycle destroyed")
    }
}
