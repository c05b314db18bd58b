/*
 * Reads the current route and pops back to the start destination.
 */
package com.galvitor.ui.extensions

import androidx.navigation.NavHostController

fun NavHostController.currentRoute(): String? {
    // Null when there is no entry or its destination has no route.
    return currentBackStackEntry?.destination?.route
}

fun NavHostController.popToTop(inclusive: Boolean = false) {
     popBackStack(graph.startDestinationId, inclusive, saveState = false)
}
