/*
 * Action whose string reduce copies into the state's deepLink field.
 */
package com.galvitor.android.modules.redux

data class SetDeepLink(
    val deepLink: String
) : Action
