/*
 * Returns its argument cast to Boolean; passing null or any other type makes the cast throw.
 */
package compose.ui.internal

import kotlin.jvm.internal.Lambda

class UnboxBooleanResultLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return (o as Boolean)
    }

    companion object {
        @JvmField
        val INSTANCE = UnboxBooleanResultLambda()
    }
}
