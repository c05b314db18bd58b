/*
 * Write-side contract for the listings container resource, tagged with an optional
 * ListingsStateId.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.state.interfaces.ResourceWithIdModifierInterface

interface ListingsContainerStateModifier : ResourceWithIdModifierInterface<ListingsContainer, ListingsStateId?>
