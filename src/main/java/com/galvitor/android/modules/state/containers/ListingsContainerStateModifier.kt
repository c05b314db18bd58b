/*
 * Fixes the id-keyed resource modifier contract to ListingsContainer values tagged with
 * ListingsStateId identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.data.models.listings.ListingsContainer

interface ListingsContainerStateModifier:
ResourceWithIdModifierInterface<ListingsContainer, ListingsStateId>
