/*
 * Reads quantity strings from the current context's resources in composables; the second overload
 * returns the given text instead when quantity is zero.
 */
package com.galvitor.core.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralResource(id: Int, quantity: Int, vararg args: Any): String {
    val context = LocalContext.current
    return context.resources.getQuantityString(id, quantity, *args)
}

@Composable
fun pluralResource(
    id: Int,
    quantity: Int,
    zeroAlternative: String,
    vararg args: Any
): String {
    return if (quantity == 0) {
        zeroAlternative
    } else {
        // Any non-zero count, negatives included, goes to the plain lookup.
        pluralResource(id, quantity, *args)
    }
}
