/*
 * Sends four fixed summary groups, the last built from an SdkReadyTab, to the shared container's
 * setGroups when invoked.
 */
package app.doctor

import core.AppContainer
import model.SummaryGroup
import app.tabs.SdkReadyTab
import app.task.runner.ArrayListFactory

object SeedSummaryAction : () -> Unit {

    override fun invoke() {
        val arrayListFactory = ArrayListFactory
        val summaryGroups = arrayListFactory.toArrayList(
            SummaryGroup(3),
            SummaryGroup(6),
            SummaryGroup(1, null),
            SummaryGroup(SdkReadyTab())
        )
        // The !! throws when AppContainer.instance is null.
        AppContainer.instance!!.setGroups(summaryGroups)
    }
}
