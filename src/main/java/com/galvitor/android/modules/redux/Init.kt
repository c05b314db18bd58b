/*
 * Declares a singleton action with no data, so every dispatch uses one shared instance.
 */
package com.galvitor.android.modules.redux

object Init : Action
