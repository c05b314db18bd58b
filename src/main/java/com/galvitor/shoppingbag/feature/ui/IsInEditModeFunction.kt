/*
 * Reports whether the row at index is the row the view model has in edit mode, reading
 * editModeIndex again on every call.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel

internal class IsInEditModeFunction(
    val index: Int,
    val shoppingBagViewModel: ShoppingBagViewModel
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val editModeIndex = shoppingBagViewModel.editModeIndex
        // A null editModeIndex gives false for every row; with editModeIndex 2, only the instance
        // built with index 2 returns true.
        return editModeIndex != null && index == editModeIndex
    }
}
