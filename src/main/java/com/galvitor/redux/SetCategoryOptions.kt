/*
 * Action whose list reduce stores as categoryOptions, replacing the previous list as a whole.
 */
package com.galvitor.redux

data class SetCategoryOptions(
    val categoryOptions: List<CategoryOption>,
) : Action
