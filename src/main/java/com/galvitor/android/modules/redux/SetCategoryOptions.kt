/*
 * Action whose list reduce stores in place of the previous categoryOptions.
 */
package com.galvitor.android.modules.redux

data class SetCategoryOptions(
    val categoryOptions: List<CategoryOption>
) : Action
