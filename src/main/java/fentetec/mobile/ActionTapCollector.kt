/*
 * Creates the shared FentetecClient singleton if it is absent, then collects its action-tap flow
 * into an ActionTapCollectorAction bound to the host. It returns early with a debug log when no
 * flow exists.
 */
package fentetec.mobile

import android.util.Log

class ActionTapCollector internal constructor(owner: ActionTapHost) {
    private val owner: ActionTapHost = owner

    internal suspend fun run() {
        if (FentetecClient.instance == null) {
            FentetecClient.instance = FentetecClient()
        }

        val instanceOfFentetecClient:FentetecClient = FentetecClient.instance!!

        val action = instanceOfFentetecClient.actionTapFlow
        if (action == null){
            Log.d("FentetecMobile", "Action Tapped Flow is null")
            return
        }
        var sharedFlow = action.flow

        if (sharedFlow == null){
            Log.d("FentetecMobile", "Action Tapped Flow is null")

            return
        }

        val collectorAction = ActionTapCollectorAction(owner, 1)
        // run stays suspended for as long as this collection continues.
        sharedFlow.collect(collectorAction)
    }
}
