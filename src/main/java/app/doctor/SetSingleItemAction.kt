/*
 * Adds one ItemSpec-backed group to the shared container when invoked.
 */
package app.doctor

import core.AppContainer
import spec.ItemSpec
import model.SummaryGroup

object SetSingleItemAction : () -> Unit {

    override fun invoke() {
        AppContainer.instance!!.addGroup(SummaryGroup(ItemSpec(8)))
    }
}
