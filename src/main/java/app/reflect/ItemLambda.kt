/*
 * Function that casts its argument to SummaryAdapter and returns summary().
 */
package app.reflect

import descriptors.SummaryAdapter

import kotlin.jvm.internal.Lambda

object ItemLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        return (t as SummaryAdapter).summary()
    }
}
