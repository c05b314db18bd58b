package compose.ui.internal

import kotlin.jvm.internal.Lambda

// Kind 0 tests equality with [value]; the other kinds ignore the index and return [value].
class ConstantValueLambda : Lambda<Any?>, (Any?) -> Any? {
    val kind: Int
    val value: Any?

    constructor(value: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.value = value
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // The check uses equals, so a null value matches only a null argument.
            0 -> return o == value
            else -> {
                (o as Number).toInt()
                return value
            }
        }
    }
}
