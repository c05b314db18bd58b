/*
 * Sends four fixed summary groups, the last built from an SdkReadyFeedTab, to the shared
 * container's setGroups when invoked.
 */
package app.doctor

import core.AppContainer
import model.SummaryGroup
import app.tabs.SdkReadyFeedTab
import app.task.runner.ArrayListFactory

object SeedAltSummaryAction : () -> Unit {

    override fun invoke() {
        val arrayListFactory = ArrayListFactory
        val summaryGroups = arrayListFactory.toArrayList(
            SummaryGroup(3),
            SummaryGroup(7),
            SummaryGroup(2, null),
            SummaryGroup(SdkReadyFeedTab())
        )
        // Throws if no container instance exists.
        AppContainer.instance!!.setGroups(summaryGroups)
    }
}
