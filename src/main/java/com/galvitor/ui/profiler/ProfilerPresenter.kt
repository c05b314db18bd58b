/*
 * Turns the profiler's recorded app-open and app-loaded timestamps into one of three view states
 * each time a FashionState is rendered: loading, not started correctly, or the elapsed load time.
 */
package com.galvitor.ui.profiler

import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.base.BaseView

class ProfilerPresenter(
  private val view: View
) : BasePresenter(view) {

  /**
   * A missing open time, or a loaded time earlier than the open time, counts as a bad start; e.g.
   * open 1000 and loaded 1350 shows 350.
   */
  private fun showAppLoadTime(appOpenTime: Long?, appLoadedTime: Long?) =
    when {
      appOpenTime == null -> view.showAppNotStartedCorrectly()
      appLoadedTime == null -> view.showAppLoading()
      appLoadedTime < appOpenTime -> view.showAppNotStartedCorrectly()
      else -> view.showAppLoadTime(appLoadedTime - appOpenTime)
    }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun render(state: FashionState) {
    super.render(state)
    showAppLoadTime(
        state.profilerState.appOpenTime,
        state.profilerState.appLoadedTime
    )
  }

  interface View : BaseView {
    fun showAppLoading()
    fun showAppNotStartedCorrectly()
    fun showAppLoadTime(timeInMillis: Long)
  }
}
