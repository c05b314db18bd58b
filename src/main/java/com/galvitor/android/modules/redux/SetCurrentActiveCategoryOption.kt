/*
 * Action whose code string reduce stores as currentActiveCategoryOption.
 */
package com.galvitor.android.modules.redux

data class SetCurrentActiveCategoryOption(
    val code: String
) : Action
