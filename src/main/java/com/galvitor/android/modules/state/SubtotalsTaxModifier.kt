/*
 * Fixes the generic ResourceModifierInterface to SubtotalsTax, so callers depend on one named
 * type.
 */
package com.galvitor.android.modules.state

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.data.models.shoppingbag.SubtotalsTax

interface SubtotalsTaxModifier : ResourceModifierInterface<SubtotalsTax>
