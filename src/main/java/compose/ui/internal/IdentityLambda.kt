/*
 * Returns its argument unchanged; INSTANCE lets callers share one pass-through function object.
 */
package compose.ui.internal

import kotlin.jvm.internal.Lambda

class IdentityLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return value
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityLambda()
    }
}
