/*
 * Holds ListingsContainer on ResourceWithIdState keyed by ListingsStateId, typed as its observer
 * and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.listings.ListingsContainer

class ListingsContainerState: ResourceWithIdState<ListingsContainer, ListingsStateId>(),
                              ListingsContainerStateObserver, ListingsContainerStateModifier
