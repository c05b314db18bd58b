/*
 * Action whose Boolean reduce copies into authenticatedWithFirebase.
 */
package com.galvitor.android.modules.redux

data class SetAuthenticatedWithFirebase(
    val authenticatedWithFirebase: Boolean
) : Action
