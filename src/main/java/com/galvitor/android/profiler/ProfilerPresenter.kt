/*
 * On every render, turns the profiler's app open and loaded timestamps into one of three view
 * states: not started correctly, still loading, or a load duration.
 */
package com.galvitor.android.profiler

import com.galvitor.core.base.BasePresenter
import com.galvitor.core.base.BaseView
import com.galvitor.redux.FashionState

class ProfilerPresenter(private val view: View) : BasePresenter(view) {

    override fun render(state: FashionState) {
        super.render(state)

        state.profilerState.apply {
            showAppLoadTime(appOpenTime, appLoadedTime)
        }
    }

    private fun showAppLoadTime(appStartTime: Long?, appLoadedTime: Long?) {
        // Branch order matters: a missing start wins over a missing load, and a load before the
        // start counts as invalid; start 1000 and loaded 1450 shows 450.
        when {
            appStartTime == null -> view.showAppNotStartedCorrectly()
            appLoadedTime == null -> view.showAppLoading()
            appLoadedTime < appStartTime -> view.showAppNotStartedCorrectly()
            else -> view.showAppLoadTime(appLoadedTime - appStartTime)
        }
    }

    interface View : BaseView {
        fun showAppNotStartedCorrectly()
        fun showAppLoading()
        fun showAppLoadTime(appLoadTime: Long)
    }
}
