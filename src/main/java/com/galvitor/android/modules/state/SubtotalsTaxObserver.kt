/*
 * Fixes the generic ResourceObserverInterface to SubtotalsTax, so callers depend on one named
 * type.
 */
package com.galvitor.android.modules.state

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.shoppingbag.SubtotalsTax

interface SubtotalsTaxObserver : ResourceObserverInterface<SubtotalsTax>
