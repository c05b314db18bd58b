/*
 * Presenter base that attaches itself to its view's lifecycle on construction and is driven by it
 * from then on. Between onResume and onPause it is subscribed to the store, keeping the latest
 * dispatcher and passing each state to render; after onPause, dispatch is null. It is also a
 * coroutine scope on the injected IO context, whose job is cancelled in onDestroy, so work
 * launched in it stops with the view.
 */
package com.galvitor.ui.base

import com.galvitor.android.modules.redux.ActionDispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.utilities.logging.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

open class BasePresenter(view: BaseView) : DefaultLifecycleObserver, KoinComponent, CoroutineScope {

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(owner: LifecycleOwner) {
        MLog.d {
            "Presenter $name lifecycle created"
        }
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        unsubscribe = FashionStore.instance.subscribe { newState, dispatch ->
            this.dispatch = dispatch
            render(newState)
        }
    }

    open fun render(state: FashionState) {}

    override fun onPause(owner: LifecycleOwner) {
        unsubscribe?.invoke()
        dispatch = null
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // After cancelling, any new launch in this scope is cancelled at once.
        job.cancel()
        MLog.d {
            "Presenter $name lifecycle destroyed"
        }
    }

    private val name: String
        get() = this::class.java.simpleName

    private var unsubscribe: (() -> Unit)? = null
    var dispatch: ActionDispatcher? = null
    private val job = Job()
    /**
     * Resolved from Koin while coroutineContext below is built, so Koin must be started before any
     * presenter is constructed.
     */
    private val coroutineContextProvider: CoroutineContextProvider by inject()
    override val coroutineContext: CoroutineContext = job + coroutineContextProvider.io

    // Registered only after the job and coroutine context are initialised
    init {
        view.lifecycleOwner.lifecycle.addObserver(this)
    }
}
