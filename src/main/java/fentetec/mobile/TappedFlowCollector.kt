package fentetec.mobile

import android.util.Log

class TappedFlowCollector(private val owner: ActivityTracker) {
	suspend fun collectTappedFlow() {
		// Creates the shared instance on first use so pushFlows can be read.
		if (WebViewFlow.instance == null) {
			WebViewFlow.instance = WebViewFlow()
		}
		val flows = WebViewFlow.instance!!.pushFlows

		// Both the flow holder and its tapped flow may be missing
		val message = flows ?: run {
			Log.d("FentetecMobile", "Tapped Flow is null")
			return
		}
		val tapFlow = message.tappedFlow ?: run {
			Log.d("FentetecMobile", "Tapped Flow is null")
			return
		}

		// Suspends until the flow completes, handling taps in order.
		tapFlow.collect {
			owner.handleTappedPush(it)
		}
	}
}
