/*
 * Single resource holder for subtotals tax, serving both observer and modifier roles.
 */
package com.galvitor.state

import com.galvitor.core.models.shoppingbag.SubtotalsTax
import com.galvitor.state.containers.ResourceState

class SubtotalsTaxState : ResourceState<SubtotalsTax?>(), SubtotalsTaxObserver, SubtotalsTaxModifier
