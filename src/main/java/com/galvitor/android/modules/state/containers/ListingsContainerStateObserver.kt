/*
 * Fixes the id-keyed resource observer contract to ListingsContainer values tagged with
 * ListingsStateId identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdObserverInterface
import com.galvitor.data.models.listings.ListingsContainer

interface ListingsContainerStateObserver:
ResourceWithIdObserverInterface<ListingsContainer, ListingsStateId>
