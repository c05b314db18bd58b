/*
 * Write-side contract for the nullable subtotals-tax resource.
 */
package com.galvitor.state

import com.galvitor.core.models.shoppingbag.SubtotalsTax
import com.galvitor.state.interfaces.ResourceModifierInterface

interface SubtotalsTaxModifier : ResourceModifierInterface<SubtotalsTax?>
