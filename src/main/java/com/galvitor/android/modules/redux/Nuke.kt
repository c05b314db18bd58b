/*
 * Singleton action that reduce answers by replacing the whole state with a default FashionState.
 */
package com.galvitor.android.modules.redux

object Nuke : Action
