/*
 * Write-side contract for updating the nullable listings query.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.ListingsQuery
import com.galvitor.state.interfaces.StateModifierInterface

interface ListingsQueryStateModifier : StateModifierInterface<ListingsQuery?>
