/*
 * Supplies a fresh CoroutineScope on each call. Kind 0 uses the owner's main dispatcher, and any
 * other kind uses its io dispatcher.
 */
package fentetec.mobile

import kotlinx.coroutines.CoroutineScope

internal class StateFlowSupplier(
    private val owner: FentetecClient,
    private val kind: Int
) : Function0<CoroutineScope> {

    override fun invoke(): CoroutineScope = when (kind) {
        0 -> CoroutineScope(owner.dispatchers.main)
        else -> CoroutineScope(owner.dispatchers.io)
    }

}
