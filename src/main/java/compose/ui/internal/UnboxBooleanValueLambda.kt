/*
 * Casts the argument to Boolean and hands it back; null or non-Boolean input throws.
 */
package compose.ui.internal

import kotlin.jvm.internal.Lambda

class UnboxBooleanValueLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(instance: Any?): Any? {
        return (instance as Boolean)
    }

    companion object {
        @JvmField
        val INSTANCE = UnboxBooleanValueLambda()
    }
}
